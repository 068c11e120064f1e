/*
 * Binds the nv_activity_aboutinfo layout: a RelativeLayout root with a NovelActionBar and four
 * AppCompatTextView children. Either inflate method creates the tree and calls bind, or a caller
 * passes an existing root straight to bind. bind finds the five children by id in a fixed order
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it did not find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding for nv_activity_aboutinfo.xml
 */
public final class NvActivityAboutinfoBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the root it is given to
     * RelativeLayout before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final AppCompatTextView tvAboutinfoAppname;

    @NonNull
    public final AppCompatTextView tvYhxy;

    @NonNull
    public final AppCompatTextView tvYsxy;

    @NonNull
    public final AppCompatTextView versionText;

    /**
     * Private, so every instance is made by bind after all five lookups succeeded.
     */
    private NvActivityAboutinfoBinding(@NonNull RelativeLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull AppCompatTextView tvAboutinfoAppname,
            @NonNull AppCompatTextView tvYhxy, @NonNull AppCompatTextView tvYsxy,
            @NonNull AppCompatTextView versionText) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.tvAboutinfoAppname = tvAboutinfoAppname;
        this.tvYhxy = tvYhxy;
        this.tvYsxy = tvYsxy;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NvActivityAboutinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are
        // ignored and the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NvActivityAboutinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the new root instead of the parent;
        // attaching is done by addView below, which fails with a NullPointerException if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.nv_activity_aboutinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NvActivityAboutinfoBinding bind(@NonNull View rootView) {
        int id;
        // The id is written before each search, so after a break it still holds the first missing
        // one; e.g. with action_bar_view and tv_aboutinfo_appname present but tv_yhxy absent, the
        // message names tv_yhxy.
        missingId: {
            id = R.id.action_bar_view;
            // findChildViewById returns the found view cast to the declared type, so a view of
            // another class under this id throws ClassCastException here rather than returning
            // null.
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.tv_aboutinfo_appname;
            AppCompatTextView tvAboutinfoAppname = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutinfoAppname == null) {
                break missingId;
            }

            id = R.id.tv_yhxy;
            AppCompatTextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
            if (tvYhxy == null) {
                break missingId;
            }

            id = R.id.tv_ysxy;
            AppCompatTextView tvYsxy = ViewBindings.findChildViewById(rootView, id);
            if (tvYsxy == null) {
                break missingId;
            }

            id = R.id.version_text;
            AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new NvActivityAboutinfoBinding((RelativeLayout) rootView, actionBarView,
                    tvAboutinfoAppname, tvYhxy, tvYsxy, versionText);
        }
        // Only reached through a break; the numeric id is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
