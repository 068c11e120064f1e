/*
 * Binds the fourteen views of layout nv_fragment_useraction_login to final, non-null fields, with
 * the root required to be a NestedScrollView. The two inflate overloads differ only in whether a
 * parent supplies LayoutParams and receives the root; both end in bind. bind searches for each id
 * in field order. It builds the instance through the private constructor only when every view is
 * present; otherwise it throws with the resource name of the first view it could not find. getRoot
 * then returns the same root that bind received.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundButton;
import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class NvFragmentUseractionLoginBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast, and returned unchanged by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatCheckBox cbTy;

  @NonNull
  public final RoundConstraintLayout clEditAccountBackground;

  @NonNull
  public final RoundConstraintLayout clEditPassBackground;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatEditText edAccount;

  @NonNull
  public final AppCompatEditText editPass;

  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final RoundButton regBtnLogin;

  @NonNull
  public final RoundTextView regBtnReg;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvFindpass;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSmslogin;

  private NvFragmentUseractionLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatCheckBox cbTy,
      @NonNull RoundConstraintLayout clEditAccountBackground,
      @NonNull RoundConstraintLayout clEditPassBackground, @NonNull ConstraintLayout clRootView,
      @NonNull AppCompatEditText edAccount, @NonNull AppCompatEditText editPass,
      @NonNull CircleImageView ivAppLogo, @NonNull RoundButton regBtnLogin,
      @NonNull RoundTextView regBtnReg, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvFindpass, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSmslogin) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.cbTy = cbTy;
    this.clEditAccountBackground = clEditAccountBackground;
    this.clEditPassBackground = clEditPassBackground;
    this.clRootView = clRootView;
    this.edAccount = edAccount;
    this.editPass = editPass;
    this.ivAppLogo = ivAppLogo;
    this.regBtnLogin = regBtnLogin;
    this.regBtnReg = regBtnReg;
    this.tvAgree = tvAgree;
    this.tvFindpass = tvFindpass;
    this.tvPrivacy = tvPrivacy;
    this.tvSmslogin = tvSmslogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Neither supplies a parent nor attaches, so the root has no container LayoutParams until the
   * caller adds it somewhere.
   */
  @NonNull
  public static NvFragmentUseractionLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose: inflating with true returns the parent instead of the
    // layout root, and casting that in bind would be wrong. Attaching happens explicitly below
    // instead.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_login, parent, false);
    // attachToParent being true requires a non-null parent; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentUseractionLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups are ordered to match the fields, and the first failure ends the block. If, say,
    // cb_ty and tv_privacy are both absent, id is left at R.id.cb_ty and only that name is
    // reported.
    missingId: {
      id = R.id.appCompatTextView4;
      // The target type comes from the declared local, so a view found under this id that is not
      // an AppCompatTextView throws ClassCastException rather than producing null.
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.cb_ty;
      AppCompatCheckBox cbTy = ViewBindings.findChildViewById(rootView, id);
      if (cbTy == null) {
        break missingId;
      }

      id = R.id.cl_edit_account_background;
      RoundConstraintLayout clEditAccountBackground = ViewBindings.findChildViewById(rootView, id);
      if (clEditAccountBackground == null) {
        break missingId;
      }

      id = R.id.cl_edit_pass_background;
      RoundConstraintLayout clEditPassBackground = ViewBindings.findChildViewById(rootView, id);
      if (clEditPassBackground == null) {
        break missingId;
      }

      id = R.id.cl_root_view;
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.ed_account;
      AppCompatEditText edAccount = ViewBindings.findChildViewById(rootView, id);
      if (edAccount == null) {
        break missingId;
      }

      id = R.id.edit_pass;
      AppCompatEditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      CircleImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.reg_btn_login;
      RoundButton regBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (regBtnLogin == null) {
        break missingId;
      }

      id = R.id.reg_btn_reg;
      RoundTextView regBtnReg = ViewBindings.findChildViewById(rootView, id);
      if (regBtnReg == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_findpass;
      AppCompatTextView tvFindpass = ViewBindings.findChildViewById(rootView, id);
      if (tvFindpass == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_smslogin;
      AppCompatTextView tvSmslogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmslogin == null) {
        break missingId;
      }

      // Runs only after all fourteen checks pass. The cast needs rootView to be a
      // NestedScrollView, otherwise ClassCastException is thrown at this point.
      return new NvFragmentUseractionLoginBinding((NestedScrollView) rootView, appCompatTextView4,
          cbTy, clEditAccountBackground, clEditPassBackground, clRootView, edAccount, editPass,
          ivAppLogo, regBtnLogin, regBtnReg, tvAgree, tvFindpass, tvPrivacy, tvSmslogin);
    }
    // Converts the int still held in id into its package:id/entry name, so the message reads, for
    // example, as ending in id/tv_smslogin when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
