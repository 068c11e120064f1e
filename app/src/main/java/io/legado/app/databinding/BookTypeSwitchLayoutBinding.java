/*
 * Binds the radio group and its two radio buttons from book_type_switch_layout. Unlike a binding
 * with its own root, inflate puts the layout's content straight into the caller's parent and then
 * binds that parent. getRoot therefore returns the parent passed to inflate, and every ID lookup
 * searches that parent's children.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

import java.util.Objects;

public final class BookTypeSwitchLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton rbLeft;

    @NonNull
    public final RadioButton rbRight;

    @NonNull
    public final RadioGroup toggle;

    private BookTypeSwitchLayoutBinding(@NonNull View rootView, @NonNull RadioButton rbLeft,
            @NonNull RadioButton rbRight, @NonNull RadioGroup toggle) {
        this.rootView = rootView;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookTypeSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required, and a null one fails at once with a NullPointerException whose
        // message is parent, before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, so no separate addView
        // step follows.
        inflater.inflate(R.layout.book_type_switch_layout, parent);
        // Binding the parent makes the parent itself the root this binding reports.
        return bind(parent);
    }

    @NonNull
    public static BookTypeSwitchLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.rb_left;
            RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbLeft == null) {
                break missingId;
            }

            id = R.id.rb_right;
            RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
            if (rbRight == null) {
                break missingId;
            }

            id = R.id.toggle;
            RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // rootView is stored without a cast, so the root may be any View type.
            return new BookTypeSwitchLayoutBinding(rootView, rbLeft, rbRight, toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
