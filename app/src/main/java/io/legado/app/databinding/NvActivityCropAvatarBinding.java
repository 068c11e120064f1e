/*
 * Wraps nv_activity_crop_avatar, whose ConstraintLayout root holds a RoundButton, a CropImageView
 * from the canhub cropper library and a NovelActionBar. Callers go through either inflate
 * overload, which inflates the layout and passes the root to bind. bind looks up the three
 * children in field order, and only a complete set reaches the private constructor. The binding
 * keeps no other state, and its public fields are final, so they point at the same views for the
 * life of the binding.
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

import com.canhub.cropper.CropImageView;
import com.kproduce.roundcorners.RoundButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityCropAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnConfirm;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final NovelActionBar viewActionBar;

  private NvActivityCropAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnConfirm, @NonNull CropImageView cropImageView,
      @NonNull NovelActionBar viewActionBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cropImageView = cropImageView;
    this.viewActionBar = viewActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityCropAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_* attributes have no container to build
    // LayoutParams from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityCropAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_crop_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup runs btn_confirm, cropImageView, then view_action_bar. If the button and the crop view
   * are both absent, only btn_confirm is reported, because the first break skips the remaining
   * lookups.
   */
  @NonNull
  public static NvActivityCropAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      RoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the other two, so the layout must declare exactly
      // cropImageView for the lookup to match.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      NovelActionBar viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      return new NvActivityCropAvatarBinding((ConstraintLayout) rootView, btnConfirm, cropImageView,
          viewActionBar);
    }
    // getResourceName returns the full package:type/entry form, and that string is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
