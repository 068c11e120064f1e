/*
 * Binds the notification_list_item layout: a ConstraintLayout root holding one AppCompatCheckBox
 * and three TextViews. The inflate overloads inflate the layout with attachToRoot false,
 * optionally add it to a parent, and always finish in bind. bind looks up the four children in
 * field order, fails on the first absent one, and builds the instance only when all are present.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NotificationListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox optionCheckbox;

    /**
     * textView46, textView47 and textView48 are plain TextViews. The binding stores them and never
     * reads or sets their text.
     */
    @NonNull
    public final TextView textView46;

    @NonNull
    public final TextView textView47;

    @NonNull
    public final TextView textView48;

    private NotificationListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox optionCheckbox, @NonNull TextView textView46,
            @NonNull TextView textView47, @NonNull TextView textView48) {
        this.rootView = rootView;
        this.optionCheckbox = optionCheckbox;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent, and that
        // root is what bind searches.
        View root = inflater.inflate(R.layout.notification_list_item, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.option_checkbox;
            AppCompatCheckBox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckbox == null) {
                break missingId;
            }

            id = R.id.textView46;
            TextView textView46 = ViewBindings.findChildViewById(rootView, id);
            if (textView46 == null) {
                break missingId;
            }

            id = R.id.textView47;
            TextView textView47 = ViewBindings.findChildViewById(rootView, id);
            if (textView47 == null) {
                break missingId;
            }

            id = R.id.textView48;
            TextView textView48 = ViewBindings.findChildViewById(rootView, id);
            if (textView48 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all four children were found.
            // A different root type throws ClassCastException at this point.
            return new NotificationListItemBinding((ConstraintLayout) rootView, optionCheckbox, textView46, textView47, textView48);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form of the
        // failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
