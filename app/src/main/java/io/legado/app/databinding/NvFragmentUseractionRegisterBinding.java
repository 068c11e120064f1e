/*
 * Connects the views of the nv_fragment_useraction_register layout to typed final fields. Both
 * inflate overloads build the tree from the layout and then delegate to bind, and bind also
 * accepts a tree that was inflated elsewhere. Bind looks up twenty child views in a fixed order,
 * stopping at the first one that is missing. When every lookup succeeds, it passes the views and
 * the root, cast to NestedScrollView, to the private constructor. No field can be null, because
 * the only way to obtain an instance is a bind call that has found every view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Implements ViewBinding, whose getRoot gives interface-level code the root view without knowing
 * this layout's field set.
 */
public final class NvFragmentUseractionRegisterBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to NestedScrollView; getRoot is its only accessor.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundConstraintLayout clAccountBackground;

  @NonNull
  public final RoundConstraintLayout clEmailBackground;

  @NonNull
  public final RoundConstraintLayout clInviteBackground;

  @NonNull
  public final RoundConstraintLayout clPasswardBackground;

  @NonNull
  public final RoundConstraintLayout clPasswordAgainBackground;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatEditText edAccount;

  @NonNull
  public final AppCompatEditText edEmail;

  @NonNull
  public final AppCompatEditText edFirstPass;

  @NonNull
  public final AppCompatEditText edInvite;

  @NonNull
  public final AppCompatEditText edSecondPass;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivPassward;

  @NonNull
  public final ImageView ivPasswordAgain;

  @NonNull
  public final RoundTextView regBtnLogin;

  @NonNull
  public final RoundTextView regBtnReg;

  /**
   * Declared and looked up as ImageView, so without a cast only ImageView members are available on
   * it.
   */
  @NonNull
  public final ImageView tvPhone;

  /**
   * Takes the twenty views plus the root in the same order bind finds them. Being private, it is
   * reachable only through bind, and it stores its arguments as given.
   */
  private NvFragmentUseractionRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundConstraintLayout clAccountBackground,
      @NonNull RoundConstraintLayout clEmailBackground,
      @NonNull RoundConstraintLayout clInviteBackground,
      @NonNull RoundConstraintLayout clPasswardBackground,
      @NonNull RoundConstraintLayout clPasswordAgainBackground,
      @NonNull ConstraintLayout clRootView, @NonNull AppCompatEditText edAccount,
      @NonNull AppCompatEditText edEmail, @NonNull AppCompatEditText edFirstPass,
      @NonNull AppCompatEditText edInvite, @NonNull AppCompatEditText edSecondPass,
      @NonNull ImageView imageView11, @NonNull CircleImageView ivAppLogo,
      @NonNull ImageView ivEmail, @NonNull ImageView ivInvite, @NonNull ImageView ivPassward,
      @NonNull ImageView ivPasswordAgain, @NonNull RoundTextView regBtnLogin,
      @NonNull RoundTextView regBtnReg, @NonNull ImageView tvPhone) {
    this.rootView = rootView;
    this.clAccountBackground = clAccountBackground;
    this.clEmailBackground = clEmailBackground;
    this.clInviteBackground = clInviteBackground;
    this.clPasswardBackground = clPasswardBackground;
    this.clPasswordAgainBackground = clPasswordAgainBackground;
    this.clRootView = clRootView;
    this.edAccount = edAccount;
    this.edEmail = edEmail;
    this.edFirstPass = edFirstPass;
    this.edInvite = edInvite;
    this.edSecondPass = edSecondPass;
    this.imageView11 = imageView11;
    this.ivAppLogo = ivAppLogo;
    this.ivEmail = ivEmail;
    this.ivInvite = ivInvite;
    this.ivPassward = ivPassward;
    this.ivPasswordAgain = ivPasswordAgain;
    this.regBtnLogin = regBtnLogin;
    this.regBtnReg = regBtnReg;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentUseractionRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root therefore has no container layout
    // parameters until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutInflater can build layout parameters for the root. Attach is
    // fixed to false so the call returns the layout's root rather than parent, keeping what bind
    // receives the same in both cases.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_register, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true flag with a null parent cannot work
      // here, because parent is dereferenced on the next line.
      parent.addView(root);
    }
    // Binding follows attaching, so a bind failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not just one from inflate, as long as the required ids appear among
   * the descendants of rootView. Views found before a failure are simply dropped.
   */
  @NonNull
  public static NvFragmentUseractionRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets a single throw site serve all twenty checks, with id recording which
    // lookup failed.
    missingId: {
      id = R.id.cl_account_background;
      RoundConstraintLayout clAccountBackground = ViewBindings.findChildViewById(rootView, id);
      if (clAccountBackground == null) {
        break missingId;
      }

      id = R.id.cl_email_background;
      RoundConstraintLayout clEmailBackground = ViewBindings.findChildViewById(rootView, id);
      if (clEmailBackground == null) {
        break missingId;
      }

      id = R.id.cl_invite_background;
      RoundConstraintLayout clInviteBackground = ViewBindings.findChildViewById(rootView, id);
      if (clInviteBackground == null) {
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

      id = R.id.ed_account;
      AppCompatEditText edAccount = ViewBindings.findChildViewById(rootView, id);
      if (edAccount == null) {
        break missingId;
      }

      id = R.id.ed_email;
      AppCompatEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_first_pass;
      AppCompatEditText edFirstPass = ViewBindings.findChildViewById(rootView, id);
      if (edFirstPass == null) {
        break missingId;
      }

      // Worked case: ed_invite is the tenth lookup, so if it is absent, nine views have already
      // been found and are discarded. The ten lookups after it never run, and the exception
      // reports ed_invite.
      id = R.id.ed_invite;
      AppCompatEditText edInvite = ViewBindings.findChildViewById(rootView, id);
      if (edInvite == null) {
        break missingId;
      }

      id = R.id.ed_second_pass;
      AppCompatEditText edSecondPass = ViewBindings.findChildViewById(rootView, id);
      if (edSecondPass == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      CircleImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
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

      id = R.id.reg_btn_login;
      RoundTextView regBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (regBtnLogin == null) {
        break missingId;
      }

      id = R.id.reg_btn_reg;
      RoundTextView regBtnReg = ViewBindings.findChildViewById(rootView, id);
      if (regBtnReg == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      ImageView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Because it happens only after
      // all twenty lookups succeed, a root of the wrong type surfaces as ClassCastException rather
      // than as a missing-view error.
      return new NvFragmentUseractionRegisterBinding((NestedScrollView) rootView,
          clAccountBackground, clEmailBackground, clInviteBackground, clPasswardBackground,
          clPasswordAgainBackground, clRootView, edAccount, edEmail, edFirstPass, edInvite, edSecondPass,
          imageView11, ivAppLogo, ivEmail, ivInvite, ivPassward, ivPasswordAgain, regBtnLogin,
          regBtnReg, tvPhone);
    }
    // Reached only by breaking out of the block. The resource name of the last id assigned is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the resource name in its message, and no partly filled binding
    // ever escapes bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
