/*
 * Wraps the item_post_image layout, whose root is a ConstraintLayout, in an object holding six
 * typed children: two nested ConstraintLayouts, a RelativeLayout, two image views and a text view.
 * Both inflate overloads finish in bind, which resolves each id in a fixed order and creates the
 * object through the private constructor only when all six exist; a missing one ends in a
 * NullPointerException naming its id.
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

public final class ItemPostImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout looked up at cl_post_image_item_add, separate from the root and
     * from clPostImageItemImage.
     */
    @NonNull
    public final ConstraintLayout clPostImageItemAdd;

    @NonNull
    public final ConstraintLayout clPostImageItemImage;

    /**
     * The RelativeLayout found at R.id.cross.
     */
    @NonNull
    public final RelativeLayout cross;

    @NonNull
    public final ImageView ivPostImageItem;

    @NonNull
    public final ImageView ivPostImageItemRemove;

    /**
     * A TextView found under the id named textview.
     */
    @NonNull
    public final TextView textview;

    /**
     * Private; bind is the only caller and passes the root followed by the six views in field
     * order.
     */
    private ItemPostImageBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clPostImageItemAdd,
                                 @NonNull ConstraintLayout clPostImageItemImage,
                                 @NonNull RelativeLayout cross,
                                 @NonNull ImageView ivPostImageItem,
                                 @NonNull ImageView ivPostImageItemRemove,
                                 @NonNull TextView textview) {
        this.rootView = rootView;
        this.clPostImageItemAdd = clPostImageItemAdd;
        this.clPostImageItemImage = clPostImageItemImage;
        this.cross = cross;
        this.ivPostImageItem = ivPostImageItem;
        this.ivPostImageItemRemove = ivPostImageItemRemove;
        this.textview = textview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as this layout's root, since LayoutInflater returns
        // the parent when attaching; addView then attaches it on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_post_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Stops at the first missing view, so if both cross and textview were absent the exception
        // would name cross.
        missingId:
        {
            id = R.id.cl_post_image_item_add;
            ConstraintLayout clPostImageItemAdd = ViewBindings.findChildViewById(rootView, id);
            if (clPostImageItemAdd == null) {
                break missingId;
            }

            id = R.id.cl_post_image_item_image;
            ConstraintLayout clPostImageItemImage = ViewBindings.findChildViewById(rootView, id);
            if (clPostImageItemImage == null) {
                break missingId;
            }

            id = R.id.cross;
            RelativeLayout cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.iv_post_image_item;
            ImageView ivPostImageItem = ViewBindings.findChildViewById(rootView, id);
            if (ivPostImageItem == null) {
                break missingId;
            }

            id = R.id.iv_post_image_item_remove;
            ImageView ivPostImageItemRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivPostImageItemRemove == null) {
                break missingId;
            }

            id = R.id.textview;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException for a
            // root that is not a ConstraintLayout.
            return new ItemPostImageBinding((ConstraintLayout) rootView, clPostImageItemAdd,
                    clPostImageItemImage, cross, ivPostImageItem, ivPostImageItemRemove, textview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
