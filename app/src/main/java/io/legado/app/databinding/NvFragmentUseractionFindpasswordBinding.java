/*
 * Wraps the find-password layout, whose root is a NestedScrollView, and gives typed access to its
 * 14 child views. inflate always inflates without attaching, adds the view to the parent itself
 * when asked, and then hands the root to bind. bind looks up each required id in a fixed order,
 * and the first id that cannot be found stops the lookup. In that case it throws a
 * NullPointerException naming the missing id's resource name. A binding object exists only when
 * every view was found, so each public field is non-null.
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

public final class NvFragmentUseractionFindpasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundConstraintLayout clPasswordAgainBackground;

  @NonNull
  public final RoundConstraintLayout clPasswordBackground;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatEditText edEmail;

  @NonNull
  public final AppCompatEditText edPassword;

  @NonNull
  public final AppCompatEditText edPasswordAgain;

  @NonNull
  public final RoundConstraintLayout editSmsBackground;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final CircleImageView ivAppLogo;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPasswordAgain;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final RoundTextView tvSmsRetrievePassword;

  /**
   * Private and called only from bind, after every view has been found, so no field can be null.
   */
  private NvFragmentUseractionFindpasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundConstraintLayout clPasswordAgainBackground,
      @NonNull RoundConstraintLayout clPasswordBackground, @NonNull ConstraintLayout clRootView,
      @NonNull AppCompatEditText edEmail, @NonNull AppCompatEditText edPassword,
      @NonNull AppCompatEditText edPasswordAgain, @NonNull RoundConstraintLayout editSmsBackground,
      @NonNull ImageView imageView12, @NonNull CircleImageView ivAppLogo, @NonNull ImageView ivEmail,
      @NonNull ImageView ivPassword, @NonNull ImageView ivPasswordAgain,
      @NonNull RoundTextView tvConfirm, @NonNull RoundTextView tvSmsRetrievePassword) {
    this.rootView = rootView;
    this.clPasswordAgainBackground = clPasswordAgainBackground;
    this.clPasswordBackground = clPasswordBackground;
    this.clRootView = clRootView;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.edPasswordAgain = edPasswordAgain;
    this.editSmsBackground = editSmsBackground;
    this.imageView12 = imageView12;
    this.ivAppLogo = ivAppLogo;
    this.ivEmail = ivEmail;
    this.ivPassword = ivPassword;
    this.ivPasswordAgain = ivPasswordAgain;
    this.tvConfirm = tvConfirm;
    this.tvSmsRetrievePassword = tvSmsRetrievePassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentUseractionFindpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is returned detached, and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionFindpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return this layout's own root rather than
    // the parent. Adding it by hand afterward keeps bind working on the right view. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_findpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentUseractionFindpasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can name whichever
    // view was missing.
    int id;
    // A labeled block: any break jumps past the return to the error path, while a full pass
    // returns from inside the block.
    missingId: {
      id = R.id.cl_password_again_background;
      // The lookup searches rootView's descendants by id and returns null when nothing matches,
      // which triggers the break.
      RoundConstraintLayout clPasswordAgainBackground = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordAgainBackground == null) {
        break missingId;
      }

      id = R.id.cl_password_background;
      RoundConstraintLayout clPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordBackground == null) {
        break missingId;
      }

      id = R.id.cl_root_view;
      ConstraintLayout clRootView = ViewBindings.findChildViewById(rootView, id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.ed_email;
      AppCompatEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_password;
      AppCompatEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_password_again;
      AppCompatEditText edPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (edPasswordAgain == null) {
        break missingId;
      }

      id = R.id.edit_sms_background;
      RoundConstraintLayout editSmsBackground = ViewBindings.findChildViewById(rootView, id);
      if (editSmsBackground == null) {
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

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_again;
      ImageView ivPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sms_retrieve_password;
      RoundTextView tvSmsRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRetrievePassword == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type would throw
      // ClassCastException here.
      return new NvFragmentUseractionFindpasswordBinding((NestedScrollView) rootView,
          clPasswordAgainBackground, clPasswordBackground, clRootView, edEmail, edPassword,
          edPasswordAgain, editSmsBackground, imageView12, ivAppLogo, ivEmail, ivPassword,
          ivPasswordAgain, tvConfirm, tvSmsRetrievePassword);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
