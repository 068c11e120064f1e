/*
 * Binds the nv_emptyview_style1 layout, whose RelativeLayout root must hold the single image view
 * ivNodata. Both inflate overloads end in bind, which throws if that image is absent and otherwise
 * wraps the root and the image.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NvEmptyviewStyle1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNodata;

  private NvEmptyviewStyle1Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivNodata) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvEmptyviewStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvEmptyviewStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, and attaching is done by addView, so bind gets
    // the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nv_emptyview_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvEmptyviewStyle1Binding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block can exit early only when iv_nodata is missing, and the
    // exception then names that id.
    missingId: {
      id = R.id.iv_nodata;
      AppCompatImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      return new NvEmptyviewStyle1Binding((RelativeLayout) rootView, ivNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
