/*
 * Binds the novel_shudanitemview_style2_cell layout: a ConstraintLayout root that wraps a single
 * ShudanItemViewStyle2 child with id cell. The inflate methods build the view tree and hand its
 * root to bind, which performs the one lookup. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.ShudanItemViewStyle2;

/**
 * A view binding for novel_shudanitemview_style2_cell.xml
 */
public final class NovelShudanitemviewStyle2CellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Child view found under R.id.cell; unlike the style1 binding, it is a separate object from
     * the root.
     */
    @NonNull
    public final ShudanItemViewStyle2 cell;

    private NovelShudanitemviewStyle2CellBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShudanItemViewStyle2 cell) {
        this.rootView = rootView;
        this.cell = cell;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanitemviewStyle2CellBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent and unattached, so its layout_ attributes are not
        // applied until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanitemviewStyle2CellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the new root rather than the parent; addView does
        // any attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.novel_shudanitemview_style2_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanitemviewStyle2CellBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup, but it uses the same pattern: id is stored first so the code after the
        // block can report it.
        missingId: {
            id = R.id.cell;
            ShudanItemViewStyle2 cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new NovelShudanitemviewStyle2CellBinding((ConstraintLayout) rootView, cell);
        }
        // Only reached when no view was found under R.id.cell; the exception message holds that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
