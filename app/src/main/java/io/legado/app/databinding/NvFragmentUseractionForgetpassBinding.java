/*
 * Binds the six named views of layout nv_fragment_useraction_forgetpass to final fields, with a
 * LinearLayout as the root. inflate builds the layout and hands its root to bind. bind finds each
 * view by id in a fixed order and either constructs the binding or throws, naming the first
 * missing id.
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
import io.legado.app.xnovel.work.ui.widgets.TimingTextView;

public final class NvFragmentUseractionForgetpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnConfirm;

  @NonNull
  public final TimingTextView btnSmsGet;

  @NonNull
  public final AppCompatEditText editPass;

  @NonNull
  public final AppCompatEditText editPassAgain;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editSms;

  /**
   * Reached only from bind after all six lookups succeed, so no field is ever null.
   */
  private NvFragmentUseractionForgetpassBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnConfirm, @NonNull TimingTextView btnSmsGet,
      @NonNull AppCompatEditText editPass, @NonNull AppCompatEditText editPassAgain,
      @NonNull AppCompatEditText editPhone, @NonNull AppCompatEditText editSms) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSmsGet = btnSmsGet;
    this.editPass = editPass;
    this.editPassAgain = editPassAgain;
    this.editPhone = editPhone;
    this.editSms = editSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentUseractionForgetpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentUseractionForgetpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; any attaching happens on the
    // next line, so bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.nv_fragment_useraction_forgetpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentUseractionForgetpassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id first, so a failed lookup leaves the block with id pointing at that
    // view; for example, if only edit_phone is absent, the first four succeed and the exception
    // names edit_phone.
    missingId: {
      id = R.id.btn_confirm;
      RoundTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_sms_get;
      TimingTextView btnSmsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsGet == null) {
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

      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_sms;
      AppCompatEditText editSms = ViewBindings.findChildViewById(rootView, id);
      if (editSms == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new NvFragmentUseractionForgetpassBinding((LinearLayout) rootView, btnConfirm,
          btnSmsGet, editPass, editPassAgain, editPhone, editSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
