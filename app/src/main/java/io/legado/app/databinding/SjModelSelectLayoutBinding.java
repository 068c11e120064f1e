/*
 * Binds the shelf layout picker, whose root is a RelativeLayout holding three text rows. A caller
 * inflates it, often for a bottom dialog, and wires clicks on tvGrid, tvList and cancel through
 * the public fields. bind resolves the ids in declaration order and throws on the first missing
 * one, so a partly built picker is never returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.sj_model_select_layout. Shelf layout picker: grid, list and cancel rows at
 * the bottom.
 */
public final class SjModelSelectLayoutBinding implements ViewBinding {
  /**
   * RelativeLayout here, unlike the list-row bindings, so getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView tvGrid;

  @NonNull
  public final AppCompatTextView tvList;

  private SjModelSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView tvGrid,
      @NonNull AppCompatTextView tvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvGrid = tvGrid;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SjModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SjModelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's LayoutParams apply; the parent is only dereferenced when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sj_model_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SjModelSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below; success returns from inside this block.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      AppCompatTextView tvGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tv_list;
      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type makes this throw
      // ClassCastException.
      return new SjModelSelectLayoutBinding((RelativeLayout) rootView, cancel, tvGrid, tvList);
    }
    // Reports the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
