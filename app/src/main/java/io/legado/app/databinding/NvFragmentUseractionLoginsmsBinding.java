/*
 * Connects the views of the nv_fragment_useraction_loginsms layout to typed final fields, so
 * callers reach each view without searching by id. A caller either inflates the layout through one
 * of the inflate overloads or hands an already built tree to bind. Both routes end in bind, which
 * looks up the seventeen child views in a fixed order and passes them to the private constructor,
 * with the root cast to NestedScrollView. Holding an instance means every field is non-null,
 * because bind throws rather than returning a partial binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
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
import io.legado.app.xnovel.work.ui.widgets.TimingTextView;

/**
 * Implements ViewBinding so code written against that interface can reach the root of any binding
 * through getRoot.
 */
public final class NvFragmentUseractionLoginsmsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot, whose
   * NestedScrollView return type narrows the one declared by ViewBinding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final TimingTextView btnSmsGet;

  @NonNull
  public final RoundButton btnSmsLogin;

  @NonNull
  public final AppCompatCheckBox cbTy;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final RoundConstraintLayout editPhoneBackground;

  @NonNull
  public final AppCompatEditText editSms;

  @NonNull
  public final RoundConstraintLayout editSmsBackground;

  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final AppCompatImageView ivDeleteVerifyCode;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final AppCompatTextView tvAcclogin;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvFindpass;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final RoundTextView tvRegister;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them without further checks.
   */
  private NvFragmentUseractionLoginsmsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull TimingTextView btnSmsGet,
      @NonNull RoundButton btnSmsLogin, @NonNull AppCompatCheckBox cbTy,
      @NonNull ConstraintLayout clRootView, @NonNull AppCompatEditText editPhone,
      @NonNull RoundConstraintLayout editPhoneBackground, @NonNull AppCompatEditText editSms,
      @NonNull RoundConstraintLayout editSmsBackground, @NonNull CircleImageView ivAppLogo,
      @NonNull AppCompatImageView ivDeleteVerifyCode, @NonNull ImageView ivSecurity,
      @NonNull AppCompatTextView tvAcclogin, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvFindpass, @NonNull AppCompatTextView tvPrivacy,
      @NonNull RoundTextView tvRegister) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.btnSmsGet = btnSmsGet;
    this.btnSmsLogin = btnSmsLogin;
    this.cbTy = cbTy;
    this.clRootView = clRootView;
    this.editPhone = editPhone;
    this.editPhoneBackground = editPhoneBackground;
    this.editSms = editSms;
    this.editSmsBackground = editSmsBackground;
    this.ivAppLogo = ivAppLogo;
    this.ivDeleteVerifyCode = ivDeleteVerifyCode;
    this.ivSecurity = ivSecurity;
    this.tvAcclogin = tvAcclogin;
    this.tvAgree = tvAgree;
    this.tvFindpass = tvFindpass;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentUseractionLoginsmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionLoginsmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given. The parent still supplies
    // layout parameters for the root, and LayoutInflater returns the layout's own root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_loginsms, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    // Runs after attaching, so if a required view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView through ViewBindings.findChildViewById, one
   * id at a time in the order below. The first null result ends the search.
   */
  @NonNull
  public static NvFragmentUseractionLoginsmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      // Worked case: if btn_sms_get is absent, id still holds R.id.btn_sms_get when the block is
      // left, so the exception names that view and the remaining fifteen lookups never run.
      id = R.id.btn_sms_get;
      TimingTextView btnSmsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsGet == null) {
        break missingId;
      }

      id = R.id.btn_sms_login;
      RoundButton btnSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsLogin == null) {
        break missingId;
      }

      id = R.id.cb_ty;
      AppCompatCheckBox cbTy = ViewBindings.findChildViewById(rootView, id);
      if (cbTy == null) {
        break missingId;
      }

      id = R.id.cl_root_view;
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone_background;
      RoundConstraintLayout editPhoneBackground = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneBackground == null) {
        break missingId;
      }

      id = R.id.edit_Sms;
      AppCompatEditText editSms = ViewBindings.findChildViewById(rootView, id);
      if (editSms == null) {
        break missingId;
      }

      id = R.id.edit_sms_background;
      RoundConstraintLayout editSmsBackground = ViewBindings.findChildViewById(rootView, id);
      if (editSmsBackground == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      CircleImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_delete_verify_code;
      AppCompatImageView ivDeleteVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.tv_acclogin;
      AppCompatTextView tvAcclogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAcclogin == null) {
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

      id = R.id.tv_register;
      RoundTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast assumes the layout's root
      // is a NestedScrollView; a tree with another root type fails here with ClassCastException
      // instead of the missing-view error.
      return new NvFragmentUseractionLoginsmsBinding((NestedScrollView) rootView,
          appCompatTextView4, btnSmsGet, btnSmsLogin, cbTy, clRootView, editPhone,
          editPhoneBackground, editSms, editSmsBackground, ivAppLogo, ivDeleteVerifyCode, ivSecurity,
          tvAcclogin, tvAgree, tvFindpass, tvPrivacy, tvRegister);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the non-null return of bind holds for every call that
    // completes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
