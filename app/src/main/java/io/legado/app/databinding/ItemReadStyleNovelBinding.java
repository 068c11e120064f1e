/*
 * Holds the read-style swatch's FrameLayout root with its two child images in final fields.
 * inflate produces the tree and hands it to bind, which builds the holder only when both iv_style
 * and tv_sel are found.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.legado.app.R;

/**
 * Binding for R.layout.item_read_style_novel. One read-style swatch: the round background preview
 * with a selection tick over it.
 */
public final class ItemReadStyleNovelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivStyle;

  @NonNull
  public final AppCompatImageView tvSel;

  private ItemReadStyleNovelBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivStyle,
      @NonNull AppCompatImageView tvSel) {
    this.rootView = rootView;
    this.ivStyle = ivStyle;
    this.tvSel = tvSel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadStyleNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadStyleNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the swatch root, not the parent; the optional
    // addView that follows does the attaching.
    View root = inflater.inflate(R.layout.item_read_style_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadStyleNovelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_style;
      CircleImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tv_sel;
      // The generic lookup casts on assignment, so the view under tv_sel must be an
      // AppCompatImageView or this line throws ClassCastException.
      AppCompatImageView tvSel = ViewBindings.findChildViewById(rootView, id);
      if (tvSel == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; this line is reached only when both lookups returned a
      // view.
      return new ItemReadStyleNovelBinding((FrameLayout) rootView, ivStyle, tvSel);
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
