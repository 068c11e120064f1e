/*
 * Binds a layout whose root is a BookItemViewStyle4. Both the cell field and getRoot return that
 * one root view, since bind only casts and does no id lookup.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle4;

public final class NvAditemBookitemviewStyle4CellBinding implements ViewBinding {
  @NonNull
  private final BookItemViewStyle4 rootView;

  @NonNull
  public final BookItemViewStyle4 cell;

  private NvAditemBookitemviewStyle4CellBinding(@NonNull BookItemViewStyle4 rootView,
      @NonNull BookItemViewStyle4 cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public BookItemViewStyle4 getRoot() {
    return rootView;
  }

  @NonNull
  public static NvAditemBookitemviewStyle4CellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemBookitemviewStyle4CellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_aditem_bookitemview_style4_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemBookitemviewStyle4CellBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView, ahead of the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id happens. The whole inflated view is the cell, and a root of any other type
    // throws ClassCastException.
    BookItemViewStyle4 cell = (BookItemViewStyle4) rootView;

    return new NvAditemBookitemviewStyle4CellBinding((BookItemViewStyle4) rootView, cell);
  }
}
