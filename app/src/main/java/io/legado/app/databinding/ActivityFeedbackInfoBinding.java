/*
 * Binds the activity_feedback_info layout, whose root is a ConstraintLayout. Its typed fields
 * cover an action bar, a content area, a loading area, an image and three text views. The inflate
 * methods create and optionally attach the tree, then delegate to bind. bind resolves ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set. Fields are final and are assigned once in the private constructor.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding implementation for R.layout.activity_feedback_info
 *
 * @see ViewBinding
 */
public final class ActivityFeedbackInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    /**
     * A ConstraintLayout found by id beneath the root. It is a separate view from the one getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView textView42;

    @NonNull
    public final TextView textView43;

    @NonNull
    public final TextView textView56;

    private ActivityFeedbackInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView7, @NonNull RelativeLayout loadingLayout,
            @NonNull TextView textView42, @NonNull TextView textView43,
            @NonNull TextView textView56) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.contentLayout = contentLayout;
        this.imageView7 = imageView7;
        this.loadingLayout = loadingLayout;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView56 = textView56;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachment off, so addView below runs only when requested.
        // With attachToParent true, the parent argument must not be null.
        View root = inflater.inflate(R.layout.activity_feedback_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and only the first missing id in this sequence is reported.
        // For example, a missing imageView7 is named even if textView56 is also absent.
        missingId: {
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView43;
            TextView textView43 = ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            id = R.id.textView56;
            TextView textView56 = ViewBindings.findChildViewById(rootView, id);
            if (textView56 == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded. The cast fails with
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ActivityFeedbackInfoBinding((ConstraintLayout) rootView, actionBarView,
                    contentLayout, imageView7, loadingLayout, textView42, textView43, textView56);
        }
        // The id still set from the failed lookup becomes a resource name, so the message points
        // to the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
