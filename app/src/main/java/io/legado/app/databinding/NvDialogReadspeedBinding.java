/*
 * Binds the auto-read panel, whose parts are a RelativeLayout root, an inner LinearLayout panel,
 * three radio buttons in a RadioGroup, speed texts, a mode label, an exit action and a divider.
 * inflate produces the tree. bind then resolves all twelve children in alphabetical id order and
 * throws with the name of the first one it cannot find. The layout gives a child the id root_view,
 * so the real root lives in rootView_ and getRoot returns it. The public rootView field holds that
 * inner panel instead.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_dialog_readspeed. Auto-read panel: rootView is the bottom panel (it
 * swallows taps), the root around it dismisses; speed buttons, page mode radios and exit.
 */
public final class NvDialogReadspeedBinding implements ViewBinding {
  /**
   * The layout's outer root. The trailing underscore keeps it apart from the public rootView
   * field, which holds a child view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppCompatRadioButton cbFugai;

  @NonNull
  public final AppCompatRadioButton cbShangxia;

  @NonNull
  public final AppCompatRadioButton cbZuoyou;

  @NonNull
  public final RadioGroup rgGroup;

  /**
   * The child with id root_view, not the binding root; call getRoot to get the outer layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedLarg;

  @NonNull
  public final AppCompatTextView tvSpeedSmall;

  @NonNull
  public final AppCompatTextView tvSpeedTitle;

  /**
   * Typed as plain View, so any widget class carrying view_divider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private NvDialogReadspeedBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppCompatRadioButton cbFugai, @NonNull AppCompatRadioButton cbShangxia,
      @NonNull AppCompatRadioButton cbZuoyou, @NonNull RadioGroup rgGroup,
      @NonNull LinearLayout rootView, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvMode, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvSpeedLarg, @NonNull AppCompatTextView tvSpeedSmall,
      @NonNull AppCompatTextView tvSpeedTitle, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.cbFugai = cbFugai;
    this.cbShangxia = cbShangxia;
    this.cbZuoyou = cbZuoyou;
    this.rgGroup = rgGroup;
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvMode = tvMode;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLarg = tvSpeedLarg;
    this.tvSpeedSmall = tvSpeedSmall;
    this.tvSpeedTitle = tvSpeedTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns rootView_, the outer RelativeLayout, never the rootView panel field.
    return rootView_;
  }

  @NonNull
  public static NvDialogReadspeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.nv_dialog_readspeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogReadspeedBinding bind(@NonNull View rootView) {
    // All twelve lookups share id, so a break leaves it on the view that failed for the message
    // below.
    int id;
    missingId: {
      id = R.id.cb_fugai;
      AppCompatRadioButton cbFugai = ViewBindings.findChildViewById(rootView, id);
      if (cbFugai == null) {
        break missingId;
      }

      id = R.id.cb_shangxia;
      AppCompatRadioButton cbShangxia = ViewBindings.findChildViewById(rootView, id);
      if (cbShangxia == null) {
        break missingId;
      }

      id = R.id.cb_zuoyou;
      AppCompatRadioButton cbZuoyou = ViewBindings.findChildViewById(rootView, id);
      if (cbZuoyou == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      // The local is called rootView2 because the parameter already uses the name rootView. This
      // panel becomes the public rootView field.
      id = R.id.root_view;
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_larg;
      AppCompatTextView tvSpeedLarg = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLarg == null) {
        break missingId;
      }

      id = R.id.tv_speed_small;
      AppCompatTextView tvSpeedSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedSmall == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      AppCompatTextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The order must match the constructor. rootView2 fills the rootView slot, and the cast
      // parameter becomes rootView_. The cast throws if the root is not a RelativeLayout.
      return new NvDialogReadspeedBinding((RelativeLayout) rootView, cbFugai, cbShangxia, cbZuoyou,
          rgGroup, rootView2, tvExit, tvMode, tvSpeed, tvSpeedLarg, tvSpeedSmall, tvSpeedTitle,
          viewDivider);
    }
    // Reached only through a break. getResourceName turns id into a package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
