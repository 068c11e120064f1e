/*
 * Wraps the user-info screen layout in a typed holder: an inflate call builds the view tree, and
 * bind looks up fifteen required child views by id and stores them in public final fields. The
 * action bar, avatar image, rows and text views can then be used without further findViewById
 * calls. Every instance comes out of bind, so either all fields are set or an exception is thrown.
 * The holder keeps no state beyond these references.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityUserinfoBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot, which is the
   * view an activity passes to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final RelativeLayout cancellationAccount;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final RelativeLayout rlCode;

  /**
   * Typed as a text view rather than a RelativeLayout like the other rl fields, so code that
   * treats it as a container will not compile.
   */
  @NonNull
  public final AppCompatTextView rlExit;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlPass;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final AppCompatImageView tsArrow;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvUserCode;

  /**
   * Private so that bind is the only way in, which guarantees every field below is non-null once
   * an instance exists.
   */
  private NvActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull RelativeLayout cancellationAccount,
      @NonNull CircleImageView ivIcon, @NonNull RelativeLayout rlCode,
      @NonNull AppCompatTextView rlExit, @NonNull RelativeLayout rlIcon,
      @NonNull RelativeLayout rlId, @NonNull RelativeLayout rlNick, @NonNull RelativeLayout rlPass,
      @NonNull RelativeLayout rlPhone, @NonNull AppCompatImageView tsArrow,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvNick,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvUserCode) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.cancellationAccount = cancellationAccount;
    this.ivIcon = ivIcon;
    this.rlCode = rlCode;
    this.rlExit = rlExit;
    this.rlIcon = rlIcon;
    this.rlId = rlId;
    this.rlNick = rlNick;
    this.rlPass = rlPass;
    this.rlPhone = rlPhone;
    this.tsArrow = tsArrow;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.tvUserCode = tvUserCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a container until some
    // container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a parent it still builds LayoutParams from
    // the layout's attributes, and the addView below does the attaching. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nv_activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityUserinfoBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, and only the first missing view is reported. For example,
    // if rl_code is absent, the three views found before it are dropped and id still holds
    // R.id.rl_code when the block is left.
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.cancellation_account;
      RelativeLayout cancellationAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAccount == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_exit;
      AppCompatTextView rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }

      id = R.id.rl_icon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rl_nick;
      RelativeLayout rlNick = ViewBindings.findChildViewById(rootView, id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.rl_pass;
      RelativeLayout rlPass = ViewBindings.findChildViewById(rootView, id);
      if (rlPass == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.ts_arrow;
      AppCompatImageView tsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tsArrow == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_code;
      AppCompatTextView tvUserCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Otherwise a ClassCastException is
      // raised after all fifteen lookups have succeeded.
      return new NvActivityUserinfoBinding((LinearLayout) rootView, actionBarView,
          cancellationAccount, ivIcon, rlCode, rlExit, rlIcon, rlId, rlNick, rlPass, rlPhone,
          tsArrow, tvId, tvNick, tvPhone, tvUserCode);
    }
    // Turns the numeric id left in id into its full resource name, of the form package:id/entry,
    // so the error names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers declare nothing. A layout missing a view
    // fails on the first bind rather than later at use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
