/*
 * Wraps the change-password page layout, keeping the confirm button and three password fields in
 * final fields filled once by bind. Both inflate overloads pass the inflated root to bind, which
 * resolves the four children by id and throws on the first one it cannot find. The id names here
 * are also used by the set-password layout, but each bind searches only below the root it is
 * given, so the two layouts never mix.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_useraction_passfix. Change password page: old password, new
 * password twice and confirm.
 */
public final class NvFragmentUseractionPassfixBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final AppCompatEditText editPass;

  @NonNull
  public final AppCompatEditText editPassAgain;

  @NonNull
  public final AppCompatEditText editPassOld;

  /**
   * Private so a binding is only created by bind, once all four views have been found.
   */
  private NvFragmentUseractionPassfixBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull AppCompatEditText editPass,
      @NonNull AppCompatEditText editPassAgain, @NonNull AppCompatEditText editPassOld) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editPass = editPass;
    this.editPassAgain = editPassAgain;
    this.editPassOld = editPassOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentUseractionPassfixBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionPassfixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below handles attachToParent and needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_passfix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentUseractionPassfixBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by id name (btn_confirm, edit_pass, edit_pass_again,
    // edit_pass_old), not in on-screen order; if several are absent, the first of these is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_pass;
      AppCompatEditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.edit_pass_again;
      AppCompatEditText editPassAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPassAgain == null) {
        break missingId;
      }

      id = R.id.edit_pass_old;
      AppCompatEditText editPassOld = ViewBindings.findChildViewById(rootView, id);
      if (editPassOld == null) {
        break missingId;
      }

      // The root is cast only after every child exists, so a non-LinearLayout root throws
      // ClassCastException here.
      return new NvFragmentUseractionPassfixBinding((LinearLayout) rootView, btnConfirm, editPass,
          editPassAgain, editPassOld);
    }
    // Converts the id left by the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
