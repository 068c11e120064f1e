/*
 * Binds the layout_sj_footer layout: a ConstraintLayout root with one required TextView,
 * tvSjFooter. The inflate overloads create the view tree and pass its root to bind. bind finds
 * tvSjFooter by id and throws NullPointerException naming the id if it is absent.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class LayoutSjFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSjFooter;

    private LayoutSjFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvSjFooter) {
        this.rootView = rootView;
        this.tvSjFooter = tvSjFooter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSjFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSjFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sj_footer, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSjFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_sj_footer;
            TextView tvSjFooter = ViewBindings.findChildViewById(rootView, id);
            if (tvSjFooter == null) {
                break missingId;
            }

            return new LayoutSjFooterBinding((ConstraintLayout) rootView, tvSjFooter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
