/*
 * Binds a layout whose root view is itself a BookItemViewStyle3. No child is looked up, so
 * rootView and cell refer to the same object and getRoot returns that same view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle3;

public final class NvAditemBookitemviewStyle3CellBinding implements ViewBinding {
  @NonNull
  private final BookItemViewStyle3 rootView;

  @NonNull
  public final BookItemViewStyle3 cell;

  private NvAditemBookitemviewStyle3CellBinding(@NonNull BookItemViewStyle3 rootView,
      @NonNull BookItemViewStyle3 cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public BookItemViewStyle3 getRoot() {
    return rootView;
  }

  @NonNull
  public static NvAditemBookitemviewStyle3CellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemBookitemviewStyle3CellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_aditem_bookitemview_style3_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemBookitemviewStyle3CellBinding bind(@NonNull View rootView) {
    // Explicit check so that a null argument fails with the message rootView instead of surfacing
    // inside the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference is cast twice, once for cell and once for the root. A root of another
    // type throws ClassCastException here, before any holder is made.
    BookItemViewStyle3 cell = (BookItemViewStyle3) rootView;

    return new NvAditemBookitemviewStyle3CellBinding((BookItemViewStyle3) rootView, cell);
  }
}
