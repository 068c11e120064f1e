/*
 * Binds the view_comic_read_setting layout, exposing typed references to its brightness controls,
 * its orientation and read-mode option rows with their labels, the danmu switch and the entry that
 * opens danmu settings. Instances come only through bind, called either directly or by the inflate
 * overloads, which inflate the layout and pass its root on. bind resolves sixteen children by ID.
 * Thirteen are required and abort with a NullPointerException naming the missing resource, while
 * the two brightness icons and the brightness title are left null if absent. Required views are
 * checked in the order bind looks them up, so only the first missing one is reported.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import io.legado.app.R;

public final class ViewComicReadSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this ID; the same holds for ivBrightnessMore and
   * tvBrightnessTitle, so callers must check all three before use.
   */
  @Nullable
  public final ImageView ivBrightnessLess;

  @Nullable
  public final ImageView ivBrightnessMore;

  /**
   * The five option containers and the five option labels are all required; bind aborts if any of
   * the ten is missing.
   */
  @NonNull
  public final RelativeLayout layoutOrientationOptionHorizontal;

  @NonNull
  public final RelativeLayout layoutOrientationOptionVertical;

  @NonNull
  public final RelativeLayout layoutReadModeOptionJapan;

  @NonNull
  public final RelativeLayout layoutReadModeOptionNormal;

  @NonNull
  public final RelativeLayout layoutReadModeOptionScroll;

  /**
   * SwitchButton comes from the switchbutton library; if the view under sb_danmu_switch is another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton sbDanmuSwitch;

  /**
   * Required, even though the brightness icons and title are optional, so a layout may leave out
   * those three but not the seek bar.
   */
  @NonNull
  public final AppCompatSeekBar seekBrightness;

  @Nullable
  public final AppCompatTextView tvBrightnessTitle;

  @NonNull
  public final AppCompatTextView tvOpenDanmuSetting;

  @NonNull
  public final AppCompatTextView tvOrientationOptionHorizontal;

  @NonNull
  public final AppCompatTextView tvOrientationOptionVertical;

  @NonNull
  public final AppCompatTextView tvReadModeOptionJapan;

  @NonNull
  public final AppCompatTextView tvReadModeOptionNormal;

  @NonNull
  public final AppCompatTextView tvReadModeOptionScroll;

  /**
   * Private, so bind is the only way to build an instance, and it checks the thirteen non-null
   * parameters first.
   */
  private ViewComicReadSettingBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView ivBrightnessLess, @Nullable ImageView ivBrightnessMore,
      @NonNull RelativeLayout layoutOrientationOptionHorizontal,
      @NonNull RelativeLayout layoutOrientationOptionVertical,
      @NonNull RelativeLayout layoutReadModeOptionJapan,
      @NonNull RelativeLayout layoutReadModeOptionNormal,
      @NonNull RelativeLayout layoutReadModeOptionScroll, @NonNull SwitchButton sbDanmuSwitch,
      @NonNull AppCompatSeekBar seekBrightness, @Nullable AppCompatTextView tvBrightnessTitle,
      @NonNull AppCompatTextView tvOpenDanmuSetting,
      @NonNull AppCompatTextView tvOrientationOptionHorizontal,
      @NonNull AppCompatTextView tvOrientationOptionVertical,
      @NonNull AppCompatTextView tvReadModeOptionJapan,
      @NonNull AppCompatTextView tvReadModeOptionNormal,
      @NonNull AppCompatTextView tvReadModeOptionScroll) {
    this.rootView = rootView;
    this.ivBrightnessLess = ivBrightnessLess;
    this.ivBrightnessMore = ivBrightnessMore;
    this.layoutOrientationOptionHorizontal = layoutOrientationOptionHorizontal;
    this.layoutOrientationOptionVertical = layoutOrientationOptionVertical;
    this.layoutReadModeOptionJapan = layoutReadModeOptionJapan;
    this.layoutReadModeOptionNormal = layoutReadModeOptionNormal;
    this.layoutReadModeOptionScroll = layoutReadModeOptionScroll;
    this.sbDanmuSwitch = sbDanmuSwitch;
    this.seekBrightness = seekBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvOpenDanmuSetting = tvOpenDanmuSetting;
    this.tvOrientationOptionHorizontal = tvOrientationOptionHorizontal;
    this.tvOrientationOptionVertical = tvOrientationOptionVertical;
    this.tvReadModeOptionJapan = tvReadModeOptionJapan;
    this.tvReadModeOptionNormal = tvReadModeOptionNormal;
    this.tvReadModeOptionScroll = tvReadModeOptionScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComicReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComicReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns this layout's root for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_comic_read_setting, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComicReadSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that
    // failed.
    int id;
    missingId: {
      // Views absent from some layout variants are optional and not checked.
      id = R.id.iv_brightness_less;
      ImageView ivBrightnessLess = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_brightness_more;
      ImageView ivBrightnessMore = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_orientation_option_horizontal;
      // This is the first required lookup; the optional icons before it never change where a
      // failure is reported.
      RelativeLayout layoutOrientationOptionHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrientationOptionHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_orientation_option_vertical;
      RelativeLayout layoutOrientationOptionVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrientationOptionVertical == null) {
        break missingId;
      }

      id = R.id.layout_read_mode_option_japan;
      RelativeLayout layoutReadModeOptionJapan = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadModeOptionJapan == null) {
        break missingId;
      }

      id = R.id.layout_read_mode_option_normal;
      RelativeLayout layoutReadModeOptionNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadModeOptionNormal == null) {
        break missingId;
      }

      id = R.id.layout_read_mode_option_scroll;
      RelativeLayout layoutReadModeOptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadModeOptionScroll == null) {
        break missingId;
      }

      id = R.id.sb_danmu_switch;
      SwitchButton sbDanmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbDanmuSwitch == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      AppCompatSeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      // There is no null check: a missing title stays null, and the required tv_open_danmu_setting
      // lookup that follows still runs normally.
      id = R.id.tv_brightness_title;
      AppCompatTextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_open_danmu_setting;
      AppCompatTextView tvOpenDanmuSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDanmuSetting == null) {
        break missingId;
      }

      id = R.id.tv_orientation_option_horizontal;
      AppCompatTextView tvOrientationOptionHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientationOptionHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_orientation_option_vertical;
      AppCompatTextView tvOrientationOptionVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientationOptionVertical == null) {
        break missingId;
      }

      id = R.id.tv_read_mode_option_japan;
      AppCompatTextView tvReadModeOptionJapan = ViewBindings.findChildViewById(rootView, id);
      if (tvReadModeOptionJapan == null) {
        break missingId;
      }

      id = R.id.tv_read_mode_option_normal;
      AppCompatTextView tvReadModeOptionNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvReadModeOptionNormal == null) {
        break missingId;
      }

      id = R.id.tv_read_mode_option_scroll;
      AppCompatTextView tvReadModeOptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvReadModeOptionScroll == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments are positional, and many share a
      // type, so reordering them would still compile but would bind labels or rows to the wrong
      // fields.
      return new ViewComicReadSettingBinding((ConstraintLayout) rootView, ivBrightnessLess,
          ivBrightnessMore, layoutOrientationOptionHorizontal, layoutOrientationOptionVertical,
          layoutReadModeOptionJapan, layoutReadModeOptionNormal, layoutReadModeOptionScroll,
          sbDanmuSwitch, seekBrightness, tvBrightnessTitle, tvOpenDanmuSetting,
          tvOrientationOptionHorizontal, tvOrientationOptionVertical, tvReadModeOptionJapan,
          tvReadModeOptionNormal, tvReadModeOptionScroll);
    }
    // Reached only through a break. For example, if sb_danmu_switch and seek_brightness are both
    // missing, id stops at R.id.sb_danmu_switch, so only that resource is named, and fixing it
    // would then reveal the seek bar as the next failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
