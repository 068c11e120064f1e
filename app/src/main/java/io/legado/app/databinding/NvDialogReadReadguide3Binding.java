/*
 * Holds direct references to the views of the nv_dialog_read_readguide3 layout, so callers reach
 * them without looking each one up again. A caller either inflates the layout through one of the
 * two inflate overloads or wraps an already inflated view with bind. Both paths end in bind, which
 * finds every required child and builds the instance through the private constructor. The
 * layoutSetting field is itself a binding, built by handing the included view to
 * NvDialogReadSettingsNewBinding.bind, so the two classes must agree on that included layout.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class NvDialogReadReadguide3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clGuild;

  /**
   * Holds a binding rather than a view, so the included layout's children are reached as
   * layoutSetting.fieldName, and layoutSetting.getRoot() gives the included view itself.
   */
  @NonNull
  public final NvDialogReadSettingsNewBinding layoutSetting;

  @NonNull
  public final RelativeLayout rlReadguide3Spacecontroller;

  @NonNull
  public final RelativeLayout rlReadguide3Textcontroller;

  @NonNull
  public final RelativeLayout rlReadguideClose;

  @NonNull
  public final RoundTextView tvGuideFontSizeLarg;

  @NonNull
  public final RoundTextView tvGuideFontSizeSmall;

  @NonNull
  public final RoundTextView tvGuideFontSpanLarg;

  @NonNull
  public final RoundTextView tvGuideFontSpanSmall;

  @NonNull
  public final TextView tvReadguide2Menu;

  @NonNull
  public final TextView tvReadguide3Menu;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private NvDialogReadReadguide3Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clGuild, @NonNull NvDialogReadSettingsNewBinding layoutSetting,
      @NonNull RelativeLayout rlReadguide3Spacecontroller,
      @NonNull RelativeLayout rlReadguide3Textcontroller, @NonNull RelativeLayout rlReadguideClose,
      @NonNull RoundTextView tvGuideFontSizeLarg, @NonNull RoundTextView tvGuideFontSizeSmall,
      @NonNull RoundTextView tvGuideFontSpanLarg, @NonNull RoundTextView tvGuideFontSpanSmall,
      @NonNull TextView tvReadguide2Menu, @NonNull TextView tvReadguide3Menu) {
    this.rootView = rootView;
    this.clGuild = clGuild;
    this.layoutSetting = layoutSetting;
    this.rlReadguide3Spacecontroller = rlReadguide3Spacecontroller;
    this.rlReadguide3Textcontroller = rlReadguide3Textcontroller;
    this.rlReadguideClose = rlReadguideClose;
    this.tvGuideFontSizeLarg = tvGuideFontSizeLarg;
    this.tvGuideFontSizeSmall = tvGuideFontSizeSmall;
    this.tvGuideFontSpanLarg = tvGuideFontSpanLarg;
    this.tvGuideFontSpanSmall = tvGuideFontSpanSmall;
    this.tvReadguide2Menu = tvReadguide2Menu;
    this.tvReadguide3Menu = tvReadguide3Menu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogReadReadguide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, and nothing is
    // attached; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadReadguide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params for that parent type. Attaching is done separately with addView so that bind always
    // receives the layout's own root rather than the parent. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nv_dialog_read_readguide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogReadReadguide3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so when several are
      // missing only the earliest one here is named.
      id = R.id.cl_guild;
      ConstraintLayout clGuild = ViewBindings.findChildViewById(rootView, id);
      if (clGuild == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      View layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the included layout throws from
      // NvDialogReadSettingsNewBinding.bind, naming that inner id, before the lookups after this
      // one run.
      NvDialogReadSettingsNewBinding binding_layoutSetting = NvDialogReadSettingsNewBinding.bind(layoutSetting);

      id = R.id.rl_readguide3_spacecontroller;
      RelativeLayout rlReadguide3Spacecontroller = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguide3Spacecontroller == null) {
        break missingId;
      }

      id = R.id.rl_readguide3_textcontroller;
      RelativeLayout rlReadguide3Textcontroller = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguide3Textcontroller == null) {
        break missingId;
      }

      id = R.id.rl_readguide_close;
      RelativeLayout rlReadguideClose = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguideClose == null) {
        break missingId;
      }

      id = R.id.tv_guide_font_size_larg;
      RoundTextView tvGuideFontSizeLarg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSizeLarg == null) {
        break missingId;
      }

      id = R.id.tv_guide_font_size_small;
      RoundTextView tvGuideFontSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSizeSmall == null) {
        break missingId;
      }

      id = R.id.tv_guide_font_span_larg;
      RoundTextView tvGuideFontSpanLarg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSpanLarg == null) {
        break missingId;
      }

      id = R.id.tv_guide_font_span_small;
      RoundTextView tvGuideFontSpanSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSpanSmall == null) {
        break missingId;
      }

      id = R.id.tv_readguide2_menu;
      TextView tvReadguide2Menu = ViewBindings.findChildViewById(rootView, id);
      if (tvReadguide2Menu == null) {
        break missingId;
      }

      id = R.id.tv_readguide3_menu;
      TextView tvReadguide3Menu = ViewBindings.findChildViewById(rootView, id);
      if (tvReadguide3Menu == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails with
      // ClassCastException rather than the missing-view message.
      return new NvDialogReadReadguide3Binding((RelativeLayout) rootView, clGuild,
          binding_layoutSetting, rlReadguide3Spacecontroller, rlReadguide3Textcontroller,
          rlReadguideClose, tvGuideFontSizeLarg, tvGuideFontSizeSmall, tvGuideFontSpanLarg,
          tvGuideFontSpanSmall, tvReadguide2Menu, tvReadguide3Menu);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // rl_readguide_close is absent, the first lookups succeed, the fifth breaks, and the message
    // ends in id/rl_readguide_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
