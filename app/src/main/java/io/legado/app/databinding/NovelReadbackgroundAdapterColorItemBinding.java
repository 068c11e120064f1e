/*
 * Holds one colour row: a LinearLayout root containing an image view and two text views that an
 * adapter fills in. bind resolves iv_selected, tv_color and tv_title in that order, throws on the
 * first missing one, and otherwise returns the binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.novel_readbackground_adapter_color_item. One skin colour row: colour swatch,
 * name and selected tick.
 */
public final class NovelReadbackgroundAdapterColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NovelReadbackgroundAdapterColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvColor,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvColor = tvColor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelReadbackgroundAdapterColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list rows, pass the list as parent with attachToParent false. The row then gets layout
   * params from the list, and the list stays responsible for adding it.
   */
  @NonNull
  public static NovelReadbackgroundAdapterColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attach is false the inflater returns this layout's own root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.novel_readbackground_adapter_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this row layout. Lookups search below rootView, so views with the same ids
   * in sibling rows are never picked up.
   */
  @NonNull
  public static NovelReadbackgroundAdapterColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first check, so a row lacking every view reports iv_selected.
      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_color;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a LinearLayout passes every lookup
      // and then throws ClassCastException.
      return new NovelReadbackgroundAdapterColorItemBinding((LinearLayout) rootView, ivSelected,
          tvColor, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
