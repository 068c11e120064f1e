/*
 * Binds the activity_share_every_day layout, whose root must be a LinearLayout, to eight typed
 * view fields. inflate expands the layout and passes its root to bind. bind resolves each required
 * id in order and builds the instance only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityShareEveryDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final AppCompatButton btnBonus;

  @NonNull
  public final AppCompatButton btnFx;

  @NonNull
  public final AppCompatImageView ivIsBind;

  @NonNull
  public final AppCompatImageView ivIsBonus;

  @NonNull
  public final TextView tvAwardAmount;

  @NonNull
  public final TextView tvDayContent;

  @NonNull
  public final TextView tvIsBind;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private ActivityShareEveryDayBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull AppCompatButton btnBonus,
      @NonNull AppCompatButton btnFx, @NonNull AppCompatImageView ivIsBind,
      @NonNull AppCompatImageView ivIsBonus, @NonNull TextView tvAwardAmount,
      @NonNull TextView tvDayContent, @NonNull TextView tvIsBind) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.btnBonus = btnBonus;
    this.btnFx = btnFx;
    this.ivIsBind = ivIsBind;
    this.ivIsBonus = ivIsBonus;
    this.tvAwardAmount = tvAwardAmount;
    this.tvDayContent = tvDayContent;
    this.tvIsBind = tvIsBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareEveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareEveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is returned and bound.
    // Attaching happens separately below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_every_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareEveryDayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first lookup that returns null breaks out with id still set to it. The code after the
    // block reports that id.
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      // This id is written btnBonus, unlike the snake_case ids around it, and tvDayContent follows
      // the same style. The field names match either way.
      id = R.id.btnBonus;
      AppCompatButton btnBonus = ViewBindings.findChildViewById(rootView, id);
      if (btnBonus == null) {
        break missingId;
      }

      id = R.id.btn_fx;
      AppCompatButton btnFx = ViewBindings.findChildViewById(rootView, id);
      if (btnFx == null) {
        break missingId;
      }

      id = R.id.iv_is_bind;
      AppCompatImageView ivIsBind = ViewBindings.findChildViewById(rootView, id);
      if (ivIsBind == null) {
        break missingId;
      }

      id = R.id.iv_is_bonus;
      AppCompatImageView ivIsBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivIsBonus == null) {
        break missingId;
      }

      id = R.id.tv_award_amount;
      TextView tvAwardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardAmount == null) {
        break missingId;
      }

      id = R.id.tvDayContent;
      TextView tvDayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDayContent == null) {
        break missingId;
      }

      id = R.id.tv_is_bind;
      TextView tvIsBind = ViewBindings.findChildViewById(rootView, id);
      if (tvIsBind == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityShareEveryDayBinding((LinearLayout) rootView, actionBarView, btnBonus,
          btnFx, ivIsBind, ivIsBonus, tvAwardAmount, tvDayContent, tvIsBind);
    }
    // Converts the failed id into a resource name such as package:id/btn_fx for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
