/*
 * Binds the novel_movetogroupactivity layout: a LinearLayout root holding an action bar, two
 * separate RecyclerViews and a text view stored as groupNew. inflate inflates the layout detached,
 * attaches it only if asked, and calls bind. bind resolves each child by its own ID in a fixed
 * order and builds the instance, or throws a NullPointerException naming the first ID it cannot
 * find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelMovetogroupactivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    /**
     * A different view from recyclerview: it is looked up by its own ID, comic_recyclerview, so
     * the two list fields never refer to the same RecyclerView object.
     */
    @NonNull
    public final RecyclerView comicRecyclerview;

    @NonNull
    public final AppCompatTextView groupNew;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * Private, so every instance has already passed bind's four null checks.
     */
    private NovelMovetogroupactivityBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull RecyclerView comicRecyclerview,
            @NonNull AppCompatTextView groupNew, @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.comicRecyclerview = comicRecyclerview;
        this.groupNew = groupNew;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelMovetogroupactivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent LayoutParams are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelMovetogroupactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root rather than the parent. A separate
        // addView follows, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.novel_movetogroupactivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelMovetogroupactivityBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out of this block to the error path; a full pass returns from
        // inside.
        missingId:
        {
            // id is reassigned before every lookup, so when a break happens it still names the
            // view that was not found.
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            // Example: if comic_recyclerview is absent, bind breaks here with id set to
            // R.id.comic_recyclerview, and group_new and recyclerview are never looked up.
            id = R.id.comic_recyclerview;
            RecyclerView comicRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (comicRecyclerview == null) {
                break missingId;
            }

            id = R.id.group_new;
            AppCompatTextView groupNew = ViewBindings.findChildViewById(rootView, id);
            if (groupNew == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // were found.
            return new NovelMovetogroupactivityBinding((LinearLayout) rootView, actionBarView, comicRecyclerview, groupNew, recyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
