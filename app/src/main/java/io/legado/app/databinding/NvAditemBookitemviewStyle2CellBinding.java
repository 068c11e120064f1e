/*
 * Binds a second list-cell layout that has the same shape as the style-1 cell: a rounded
 * RelativeLayout root holding one child with id cell. Here too that child is typed
 * BookItemViewStyle1, so this holder differs from the style-1 one only in which layout resource
 * inflate reads.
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

public final class NvAditemBookitemviewStyle2CellBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final BookItemViewStyle1 cell;

  private NvAditemBookitemviewStyle2CellBinding(@NonNull RoundRelativeLayout rootView,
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
  public static NvAditemBookitemviewStyle2CellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemBookitemviewStyle2CellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.nv_aditem_bookitemview_style2_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemBookitemviewStyle2CellBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required view that is missing.
    int id;
    // With a single required view, the error, when raised, always names the id cell.
    missingId: {
      id = R.id.cell;
      BookItemViewStyle1 cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      // The cast needs a RoundRelativeLayout root and throws ClassCastException for any other
      // type.
      return new NvAditemBookitemviewStyle2CellBinding((RoundRelativeLayout) rootView, cell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
