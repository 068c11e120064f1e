/*
 * Holds typed references to the views of layout nv_fragment_useraction_findpasswordsms, whose root
 * must be a NestedScrollView. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up eighteen views by id, always in the same fixed order. If all are found, it passes
 * them to the private constructor; otherwise it throws, naming the first id that was not found.
 * After construction every field is final and non-null, so callers read views straight from the
 * fields without further lookups.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.TimingTextView;

public final class NvFragmentUseractionFindpasswordsmsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that bind received, narrowed to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TimingTextView btnSmsGet;

  @NonNull
  public final RoundConstraintLayout clEditPhoneBackground;

  @NonNull
  public final RoundConstraintLayout clPasswardBackground;

  @NonNull
  public final RoundConstraintLayout clPasswordAgainBackground;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatEditText edPassward;

  @NonNull
  public final AppCompatEditText edPasswordAgain;

  @NonNull
  public final AppCompatEditText editSms;

  @NonNull
  public final RoundConstraintLayout editSmsBackground;

  @NonNull
  public final RoundTextView emialfindpass;

  @NonNull
  public final AppCompatImageView ibDeleteVerifyCode;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final ImageView ivPassward;

  @NonNull
  public final ImageView ivPasswordAgain;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final RoundTextView ok;

  @NonNull
  public final AppCompatEditText phone;

  private NvFragmentUseractionFindpasswordsmsBinding(@NonNull NestedScrollView rootView,
      @NonNull TimingTextView btnSmsGet, @NonNull RoundConstraintLayout clEditPhoneBackground,
      @NonNull RoundConstraintLayout clPasswardBackground,
      @NonNull RoundConstraintLayout clPasswordAgainBackground,
      @NonNull ConstraintLayout clRootView, @NonNull AppCompatEditText edPassward,
      @NonNull AppCompatEditText edPasswordAgain, @NonNull AppCompatEditText editSms,
      @NonNull RoundConstraintLayout editSmsBackground, @NonNull RoundTextView emialfindpass,
      @NonNull AppCompatImageView ibDeleteVerifyCode, @NonNull ImageView imageView12,
      @NonNull CircleImageView ivAppLogo, @NonNull ImageView ivPassward,
      @NonNull ImageView ivPasswordAgain, @NonNull ImageView ivSecurity, @NonNull RoundTextView ok,
      @NonNull AppCompatEditText phone) {
    this.rootView = rootView;
    this.btnSmsGet = btnSmsGet;
    this.clEditPhoneBackground = clEditPhoneBackground;
    this.clPasswardBackground = clPasswardBackground;
    this.clPasswordAgainBackground = clPasswordAgainBackground;
    this.clRootView = clRootView;
    this.edPassward = edPassward;
    this.edPasswordAgain = edPasswordAgain;
    this.editSms = editSms;
    this.editSmsBackground = editSmsBackground;
    this.emialfindpass = emialfindpass;
    this.ibDeleteVerifyCode = ibDeleteVerifyCode;
    this.imageView12 = imageView12;
    this.ivAppLogo = ivAppLogo;
    this.ivPassward = ivPassward;
    this.ivPasswordAgain = ivPasswordAgain;
    this.ivSecurity = ivSecurity;
    this.ok = ok;
    this.phone = phone;
  }

  /**
   * Overrides the ViewBinding method with a narrower return type, so callers get a
   * NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no LayoutParams from a container, and it is left unattached
   * for the caller to place.
   */
  @NonNull
  public static NvFragmentUseractionFindpasswordsmsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionFindpasswordsmsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the right
    // kind. Attaching is left false because inflating with attach set to true returns the parent,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_findpasswordsms, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent fails here with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentUseractionFindpasswordsmsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order, so only the first absent view is reported. For example, if
    // both edit_Sms and phone are absent, id still holds R.id.edit_Sms when the block is left, and
    // phone is never looked up.
    missingId: {
      id = R.id.btn_sms_get;
      // The element type is inferred from the assignment, so a view that has this id but a
      // different class fails with ClassCastException here rather than returning null.
      TimingTextView btnSmsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsGet == null) {
        break missingId;
      }

      id = R.id.cl_edit_phone_background;
      RoundConstraintLayout clEditPhoneBackground = ViewBindings.findChildViewById(rootView, id);
      if (clEditPhoneBackground == null) {
        break missingId;
      }

      id = R.id.cl_passward_background;
      RoundConstraintLayout clPasswardBackground = ViewBindings.findChildViewById(rootView, id);
      if (clPasswardBackground == null) {
        break missingId;
      }

      id = R.id.cl_password_again_background;
      RoundConstraintLayout clPasswordAgainBackground = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordAgainBackground == null) {
        break missingId;
      }

      id = R.id.cl_root_view;
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.ed_passward;
      AppCompatEditText edPassward = ViewBindings.findChildViewById(rootView, id);
      if (edPassward == null) {
        break missingId;
      }

      id = R.id.ed_password_again;
      AppCompatEditText edPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (edPasswordAgain == null) {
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

      id = R.id.emialfindpass;
      RoundTextView emialfindpass = ViewBindings.findChildViewById(rootView, id);
      if (emialfindpass == null) {
        break missingId;
      }

      id = R.id.ib_delete_verify_code;
      AppCompatImageView ibDeleteVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteVerifyCode == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      CircleImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_passward;
      ImageView ivPassward = ViewBindings.findChildViewById(rootView, id);
      if (ivPassward == null) {
        break missingId;
      }

      id = R.id.iv_password_again;
      ImageView ivPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordAgain == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ok;
      RoundTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView; any other root passes all eighteen lookups and
      // then fails this cast with ClassCastException.
      return new NvFragmentUseractionFindpasswordsmsBinding((NestedScrollView) rootView, btnSmsGet,
          clEditPhoneBackground, clPasswardBackground, clPasswordAgainBackground, clRootView,
          edPassward, edPasswordAgain, editSms, editSmsBackground, emialfindpass, ibDeleteVerifyCode,
          imageView12, ivAppLogo, ivPassward, ivPasswordAgain, ivSecurity, ok, phone);
    }
    // getResourceName turns the failing int id into a readable name of the form package:id/entry,
    // for example ending in id/btn_sms_get, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
