/*
 * Wraps the item_make_money layout, a LinearLayout root holding one image view, three text views
 * and one plain view, in an object with a typed field for each. Both inflate overloads funnel into
 * bind, and bind is the only caller of the private constructor, so an instance exists only once
 * every child has been found. After that the fields are final and no further lookups happen, so
 * the object can be kept and reused along with its root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ItemMakeMoneyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, the ViewBinding method callers use to reach the inflated tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivMakeMoneyImg;

    @NonNull
    public final TextView tvMakeDescribe;

    @NonNull
    public final TextView tvMakeMoneyContent;

    @NonNull
    public final TextView tvMakeMoneyTitle;

    @NonNull
    public final View viewMakeMoneyLine;

    /**
     * Private so that no instance can hold a null child; bind passes each view it found, in the
     * order the fields are declared.
     */
    private ItemMakeMoneyBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatImageView ivMakeMoneyImg,
                                 @NonNull TextView tvMakeDescribe,
                                 @NonNull TextView tvMakeMoneyContent,
                                 @NonNull TextView tvMakeMoneyTitle,
                                 @NonNull View viewMakeMoneyLine) {
        this.rootView = rootView;
        this.ivMakeMoneyImg = ivMakeMoneyImg;
        this.tvMakeDescribe = tvMakeDescribe;
        this.tvMakeMoneyContent = tvMakeMoneyContent;
        this.tvMakeMoneyTitle = tvMakeMoneyTitle;
        this.viewMakeMoneyLine = viewMakeMoneyLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMakeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached because LayoutInflater returns the parent instead of the new
        // root when asked to attach; adding it afterwards keeps root as the LinearLayout that bind
        // casts. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_make_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMakeMoneyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        missingId:
        {
            id = R.id.ivMakeMoneyImg;
            AppCompatImageView ivMakeMoneyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMakeMoneyImg == null) {
                break missingId;
            }

            id = R.id.tvMakeDescribe;
            TextView tvMakeDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeDescribe == null) {
                break missingId;
            }

            id = R.id.tvMakeMoneyContent;
            TextView tvMakeMoneyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeMoneyContent == null) {
                break missingId;
            }

            id = R.id.tvMakeMoneyTitle;
            TextView tvMakeMoneyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeMoneyTitle == null) {
                break missingId;
            }

            id = R.id.viewMakeMoneyLine;
            View viewMakeMoneyLine = ViewBindings.findChildViewById(rootView, id);
            if (viewMakeMoneyLine == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new ItemMakeMoneyBinding((LinearLayout) rootView, ivMakeMoneyImg, tvMakeDescribe,
                    tvMakeMoneyContent, tvMakeMoneyTitle, viewMakeMoneyLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
