/*
 * Binds the novel_actionbar layout: a RelativeLayout root holding three AppCompatImageButtons and
 * two AppCompatTextViews. The inflate overloads inflate the layout without attaching it, add it to
 * the parent when asked, and pass the root to bind. bind resolves the five children in field order
 * and throws NullPointerException naming the first absent id. It builds the instance only after
 * all five are found and the root has been cast.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NovelActionbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton actionLeft;

    @NonNull
    public final AppCompatImageButton actionRight;

    @NonNull
    public final AppCompatImageButton actionRight02;

    @NonNull
    public final AppCompatTextView actionRightText;

    @NonNull
    public final AppCompatTextView actionTitle;

    /**
     * Private, so every instance comes from bind with all five children already checked to be
     * non-null.
     */
    private NovelActionbarBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton actionLeft,
            @NonNull AppCompatImageButton actionRight, @NonNull AppCompatImageButton actionRight02,
            @NonNull AppCompatTextView actionRightText, @NonNull AppCompatTextView actionTitle) {
        this.rootView = rootView;
        this.actionLeft = actionLeft;
        this.actionRight = actionRight;
        this.actionRight02 = actionRight02;
        this.actionRightText = actionRightText;
        this.actionTitle = actionTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root and not the parent.
        // bind relies on searching that root.
        View root = inflater.inflate(R.layout.novel_actionbar, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelActionbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_left;
            AppCompatImageButton actionLeft = ViewBindings.findChildViewById(rootView, id);
            if (actionLeft == null) {
                break missingId;
            }

            id = R.id.action_right;
            AppCompatImageButton actionRight = ViewBindings.findChildViewById(rootView, id);
            if (actionRight == null) {
                break missingId;
            }

            id = R.id.action_right_02;
            AppCompatImageButton actionRight02 = ViewBindings.findChildViewById(rootView, id);
            if (actionRight02 == null) {
                break missingId;
            }

            id = R.id.action_right_text;
            AppCompatTextView actionRightText = ViewBindings.findChildViewById(rootView, id);
            if (actionRightText == null) {
                break missingId;
            }

            id = R.id.action_title;
            AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionTitle == null) {
                break missingId;
            }

            // The root cast happens only after every lookup succeeded. A root that is not a
            // RelativeLayout throws ClassCastException here.
            return new NovelActionbarBinding((RelativeLayout) rootView, actionLeft, actionRight, actionRight02, actionRightText, actionTitle);
        }
        // Reached only via a break. getResourceName turns the failing id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
