/*
 * Binds the nv_activity_screen_mask_setting layout, whose root is a ConstraintLayout, to six typed
 * children: an action bar, a RoundButton, two SwitchButton toggles, a seek bar and a text view.
 * inflate builds the view tree and passes it to bind. bind checks each child before the private
 * constructor stores it, so callers get either a fully populated binding or an exception.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundButton;
import com.kyleduo.switchbutton.SwitchButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityScreenMaskSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final RoundButton btnEyeProtectionDefault;

  @NonNull
  public final SwitchButton sbEyeProtectionMode;

  @NonNull
  public final SwitchButton sbNightMode;

  @NonNull
  public final AppCompatSeekBar seekEyeProtection;

  @NonNull
  public final AppCompatTextView tvEyeProtectionValue;

  /**
   * Reached only from bind; the fields are assigned once here and never change.
   */
  private NvActivityScreenMaskSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull RoundButton btnEyeProtectionDefault,
      @NonNull SwitchButton sbEyeProtectionMode, @NonNull SwitchButton sbNightMode,
      @NonNull AppCompatSeekBar seekEyeProtection,
      @NonNull AppCompatTextView tvEyeProtectionValue) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.btnEyeProtectionDefault = btnEyeProtectionDefault;
    this.sbEyeProtectionMode = sbEyeProtectionMode;
    this.sbNightMode = sbNightMode;
    this.seekEyeProtection = seekEyeProtection;
    this.tvEyeProtectionValue = tvEyeProtectionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityScreenMaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the add is done by hand through
   * parent.addView after inflating with attachToRoot false.
   */
  @NonNull
  public static NvActivityScreenMaskSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_screen_mask_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all six ids; otherwise the cast throws
   * ClassCastException or the block below reports a missing view.
   */
  @NonNull
  public static NvActivityScreenMaskSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The action bar is checked first, so a layout lacking both it and the seek bar reports
      // action_bar_view.
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.btn_eye_protection_default;
      RoundButton btnEyeProtectionDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnEyeProtectionDefault == null) {
        break missingId;
      }

      id = R.id.sb_eye_protection_mode;
      SwitchButton sbEyeProtectionMode = ViewBindings.findChildViewById(rootView, id);
      if (sbEyeProtectionMode == null) {
        break missingId;
      }

      id = R.id.sb_night_mode;
      SwitchButton sbNightMode = ViewBindings.findChildViewById(rootView, id);
      if (sbNightMode == null) {
        break missingId;
      }

      id = R.id.seek_eye_protection;
      AppCompatSeekBar seekEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (seekEyeProtection == null) {
        break missingId;
      }

      id = R.id.tv_eye_protection_value;
      AppCompatTextView tvEyeProtectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeProtectionValue == null) {
        break missingId;
      }

      return new NvActivityScreenMaskSettingBinding((ConstraintLayout) rootView, actionBarView,
          btnEyeProtectionDefault, sbEyeProtectionMode, sbNightMode, seekEyeProtection,
          tvEyeProtectionValue);
    }
    // Reached only through break, while id still holds the lookup that returned null; the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
