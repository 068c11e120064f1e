/*
 * Binds a list-cell layout whose rounded RelativeLayout root contains one BookItemViewStyle1 child
 * with id cell. inflate creates the tree from its layout resource and hands it to bind, which
 * finds that child, casts the root and returns the holder. If the child is missing, bind throws
 * instead of returning.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundRelativeLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle1;

public final class NvAditemBookitemviewStyle1CellBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final BookItemViewStyle1 cell;

  private NvAditemBookitemviewStyle1CellBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull BookItemViewStyle1 cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvAditemBookitemviewStyle1CellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemBookitemviewStyle1CellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so the root keeps LayoutParams built from the parent.
    // A caller asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.nv_aditem_bookitemview_style1_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemBookitemviewStyle1CellBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required view that is missing.
    int id;
    // Only the children of rootView are searched, so a root that itself had id cell would still
    // count as missing.
    missingId: {
      id = R.id.cell;
      BookItemViewStyle1 cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The root must be a RoundRelativeLayout; any other root type makes this cast throw.
      return new NvAditemBookitemviewStyle1CellBinding((RoundRelativeLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
