/*
 * Holds references to the 24 required child views of the nv_dialog_read_settings_new layout, which
 * has a RelativeLayout root. The class is used on its own through inflate or bind, and also by
 * NvDialogReadReadguide3Binding.bind for the copy of this layout included there. Every path ends
 * in bind, which looks up each child in a fixed order, throws on the first one that is absent, and
 * otherwise passes all of them to the private constructor. The root view and a child whose id is
 * rootView are two different views, and the names below keep them apart.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class NvDialogReadSettingsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RoundTextView moreSetting;

  @NonNull
  public final AppCompatSeekBar progressSeekbarBg;

  /**
   * The four AppCompatRadioButton fields are also bound on their own, so callers can read or set
   * one button directly instead of searching rgPagemode's children.
   */
  @NonNull
  public final AppCompatRadioButton rbFollowSystemSet;

  /**
   * Despite the rb prefix, this is a RoundConstraintLayout and not a radio button, so RadioGroup
   * checking does not act on it.
   */
  @NonNull
  public final RoundConstraintLayout rbFollowSystemSetBackground;

  @NonNull
  public final AppCompatRadioButton rbLeftorright;

  @NonNull
  public final AppCompatRadioButton rbNoAnim;

  @NonNull
  public final AppCompatRadioButton rbReally;

  @NonNull
  public final AppCompatRadioButton rbUnordown;

  @NonNull
  public final RadioGroup rgPagemode;

  /**
   * Not the root: this is the ConstraintLayout child with id rootView found beneath the root. Code
   * that needs the whole dialog view must call getRoot() instead.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvColorStyle;

  @NonNull
  public final RoundTextView screenRotate;

  @NonNull
  public final RoundTextView settingReset;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final RoundTextView tvFontChange;

  @NonNull
  public final AppCompatTextView tvFontsize;

  @NonNull
  public final RoundTextView tvFontsizeLarg;

  @NonNull
  public final RoundTextView tvFontsizeSmall;

  @NonNull
  public final AppCompatTextView tvFontspan;

  /**
   * Although named like the text views, tvFontspanLarg and tvFontspanSmall are
   * AppCompatImageButtons, unlike the RoundTextView pair tvFontsizeLarg and tvFontsizeSmall.
   * TextView methods such as setText cannot be called on them.
   */
  @NonNull
  public final AppCompatImageButton tvFontspanLarg;

  @NonNull
  public final AppCompatImageButton tvFontspanSmall;

  @NonNull
  public final AppCompatTextView tvPageAnim;

  @NonNull
  public final AppCompatTextView tvSetBackgroundColor;

  @NonNull
  public final RoundTextView tvSettingCustomcolors;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as four
   * AppCompatRadioButtons and four AppCompatTextViews, so swapping two arguments in the call from
   * bind would still compile but would wire the wrong view to a field.
   */
  private NvDialogReadSettingsNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RoundTextView moreSetting, @NonNull AppCompatSeekBar progressSeekbarBg,
      @NonNull AppCompatRadioButton rbFollowSystemSet,
      @NonNull RoundConstraintLayout rbFollowSystemSetBackground,
      @NonNull AppCompatRadioButton rbLeftorright, @NonNull AppCompatRadioButton rbNoAnim,
      @NonNull AppCompatRadioButton rbReally, @NonNull AppCompatRadioButton rbUnordown,
      @NonNull RadioGroup rgPagemode, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvColorStyle, @NonNull RoundTextView screenRotate,
      @NonNull RoundTextView settingReset, @NonNull TextView tvBrightness,
      @NonNull RoundTextView tvFontChange, @NonNull AppCompatTextView tvFontsize,
      @NonNull RoundTextView tvFontsizeLarg, @NonNull RoundTextView tvFontsizeSmall,
      @NonNull AppCompatTextView tvFontspan, @NonNull AppCompatImageButton tvFontspanLarg,
      @NonNull AppCompatImageButton tvFontspanSmall, @NonNull AppCompatTextView tvPageAnim,
      @NonNull AppCompatTextView tvSetBackgroundColor,
      @NonNull RoundTextView tvSettingCustomcolors) {
    this.rootLayout = rootLayout;
    this.moreSetting = moreSetting;
    this.progressSeekbarBg = progressSeekbarBg;
    this.rbFollowSystemSet = rbFollowSystemSet;
    this.rbFollowSystemSetBackground = rbFollowSystemSetBackground;
    this.rbLeftorright = rbLeftorright;
    this.rbNoAnim = rbNoAnim;
    this.rbReally = rbReally;
    this.rbUnordown = rbUnordown;
    this.rgPagemode = rgPagemode;
    this.rootView = rootView;
    this.rvColorStyle = rvColorStyle;
    this.screenRotate = screenRotate;
    this.settingReset = settingReset;
    this.tvBrightness = tvBrightness;
    this.tvFontChange = tvFontChange;
    this.tvFontsize = tvFontsize;
    this.tvFontsizeLarg = tvFontsizeLarg;
    this.tvFontsizeSmall = tvFontsizeSmall;
    this.tvFontspan = tvFontspan;
    this.tvFontspanLarg = tvFontspanLarg;
    this.tvFontspanSmall = tvFontspanSmall;
    this.tvPageAnim = tvPageAnim;
    this.tvSetBackgroundColor = tvSetBackgroundColor;
    this.tvSettingCustomcolors = tvSettingCustomcolors;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NvDialogReadSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can supply layout params for the root, while attaching
    // is left to addView so bind gets the layout's own root. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.nv_dialog_read_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogReadSettingsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first view that is absent, so only the earliest
      // missing id in this list is reported.
      id = R.id.more_setting;
      RoundTextView moreSetting = ViewBindings.findChildViewById(rootView, id);
      if (moreSetting == null) {
        break missingId;
      }

      id = R.id.progress_seekbar_bg;
      AppCompatSeekBar progressSeekbarBg = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbarBg == null) {
        break missingId;
      }

      id = R.id.rb_follow_system_set;
      AppCompatRadioButton rbFollowSystemSet = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowSystemSet == null) {
        break missingId;
      }

      id = R.id.rb_follow_system_set_background;
      RoundConstraintLayout rbFollowSystemSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowSystemSetBackground == null) {
        break missingId;
      }

      id = R.id.rb_leftorright;
      AppCompatRadioButton rbLeftorright = ViewBindings.findChildViewById(rootView, id);
      if (rbLeftorright == null) {
        break missingId;
      }

      id = R.id.rb_no_anim;
      AppCompatRadioButton rbNoAnim = ViewBindings.findChildViewById(rootView, id);
      if (rbNoAnim == null) {
        break missingId;
      }

      id = R.id.rb_really;
      AppCompatRadioButton rbReally = ViewBindings.findChildViewById(rootView, id);
      if (rbReally == null) {
        break missingId;
      }

      id = R.id.rb_unordown;
      AppCompatRadioButton rbUnordown = ViewBindings.findChildViewById(rootView, id);
      if (rbUnordown == null) {
        break missingId;
      }

      id = R.id.rg_pagemode;
      RadioGroup rgPagemode = ViewBindings.findChildViewById(rootView, id);
      if (rgPagemode == null) {
        break missingId;
      }

      // The local is named rootView_ because the parameter already uses rootView. Since the lookup
      // searches beneath the parameter, the view found here is always a child and not the
      // parameter itself.
      id = R.id.rootView;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv_color_style;
      RecyclerView rvColorStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvColorStyle == null) {
        break missingId;
      }

      id = R.id.screen_rotate;
      RoundTextView screenRotate = ViewBindings.findChildViewById(rootView, id);
      if (screenRotate == null) {
        break missingId;
      }

      id = R.id.setting_reset;
      RoundTextView settingReset = ViewBindings.findChildViewById(rootView, id);
      if (settingReset == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_font_change;
      RoundTextView tvFontChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFontChange == null) {
        break missingId;
      }

      id = R.id.tv_fontsize;
      AppCompatTextView tvFontsize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontsize == null) {
        break missingId;
      }

      id = R.id.tv_fontsize_larg;
      RoundTextView tvFontsizeLarg = ViewBindings.findChildViewById(rootView, id);
      if (tvFontsizeLarg == null) {
        break missingId;
      }

      id = R.id.tv_fontsize_small;
      RoundTextView tvFontsizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvFontsizeSmall == null) {
        break missingId;
      }

      id = R.id.tv_fontspan;
      AppCompatTextView tvFontspan = ViewBindings.findChildViewById(rootView, id);
      if (tvFontspan == null) {
        break missingId;
      }

      id = R.id.tv_fontspan_larg;
      AppCompatImageButton tvFontspanLarg = ViewBindings.findChildViewById(rootView, id);
      if (tvFontspanLarg == null) {
        break missingId;
      }

      id = R.id.tv_fontspan_small;
      AppCompatImageButton tvFontspanSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvFontspanSmall == null) {
        break missingId;
      }

      id = R.id.tv_page_anim;
      AppCompatTextView tvPageAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAnim == null) {
        break missingId;
      }

      id = R.id.tv_set_background_color;
      AppCompatTextView tvSetBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSetBackgroundColor == null) {
        break missingId;
      }

      id = R.id.tv_setting_customcolors;
      RoundTextView tvSettingCustomcolors = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCustomcolors == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. When this is reached from
      // NvDialogReadReadguide3Binding, the root of the included layout must also be a
      // RelativeLayout, or the outer bind fails with ClassCastException.
      return new NvDialogReadSettingsNewBinding((RelativeLayout) rootView, moreSetting,
          progressSeekbarBg, rbFollowSystemSet, rbFollowSystemSetBackground, rbLeftorright,
          rbNoAnim, rbReally, rbUnordown, rgPagemode, rootView_, rvColorStyle, screenRotate,
          settingReset, tvBrightness, tvFontChange, tvFontsize, tvFontsizeLarg, tvFontsizeSmall,
          tvFontspan, tvFontspanLarg, tvFontspanSmall, tvPageAnim, tvSetBackgroundColor,
          tvSettingCustomcolors);
    }
    // The value of id is the lookup that broke out. For example, if only tv_brightness is absent,
    // the first thirteen lookups succeed and the message ends in id/tv_brightness.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
