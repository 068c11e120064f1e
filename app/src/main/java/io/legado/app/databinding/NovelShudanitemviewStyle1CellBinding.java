/*
 * Binds the novel_shudanitemview_style1_cell layout, whose root view is itself a
 * ShudanItemViewStyle1, so no child lookup is done. Both fields refer to that same root object,
 * and bind only checks for null and casts.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.ShudanItemViewStyle1;

/**
 * A view binding for novel_shudanitemview_style1_cell.xml
 */
public final class NovelShudanitemviewStyle1CellBinding implements ViewBinding {
    @NonNull
    private final ShudanItemViewStyle1 rootView;

    /**
     * Holds the same object as rootView, since bind passes the one root view for both.
     */
    @NonNull
    public final ShudanItemViewStyle1 cell;

    private NovelShudanitemviewStyle1CellBinding(@NonNull ShudanItemViewStyle1 rootView,
            @NonNull ShudanItemViewStyle1 cell) {
        this.rootView = rootView;
        this.cell = cell;
    }

    @Override
    @NonNull
    public ShudanItemViewStyle1 getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanitemviewStyle1CellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanitemviewStyle1CellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.novel_shudanitemview_style1_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanitemviewStyle1CellBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is what rejects a null root, giving a
        // NullPointerException labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        ShudanItemViewStyle1 cell = (ShudanItemViewStyle1) rootView;

        return new NovelShudanitemviewStyle1CellBinding((ShudanItemViewStyle1) rootView, cell);
    }
}
