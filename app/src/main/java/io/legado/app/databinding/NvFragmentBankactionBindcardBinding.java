/*
 * Holds references to the eight required views of the nv_fragment_bankaction_bindcard layout,
 * which has a LinearLayout root: five AppCompatEditText fields, the text view bankArea, the
 * RoundTextView bindCard and the TimingTextView btnSmsGet. Both inflate overloads pass the
 * inflated root to bind, which finds each view in a fixed order and throws on the first one that
 * is absent. The instance only stores the references; it sets no listeners and reads no input.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.TimingTextView;

public final class NvFragmentBankactionBindcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the five AppCompatEditText fields, bankArea is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView bankArea;

  @NonNull
  public final AppCompatEditText bankname;

  @NonNull
  public final RoundTextView bindCard;

  /**
   * The local variable's type forces a cast at lookup, so the view with id btn_sms_get must be a
   * TimingTextView. Any other view type fails with ClassCastException.
   */
  @NonNull
  public final TimingTextView btnSmsGet;

  @NonNull
  public final AppCompatEditText cardnumer;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText smscode;

  @NonNull
  public final AppCompatEditText whouseit;

  /**
   * Private, so instances come only from bind. Five parameters are AppCompatEditText, so their
   * order must match the call in bind; swapping two would still compile but would mix up, for
   * example, editPhone and smscode.
   */
  private NvFragmentBankactionBindcardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bankArea, @NonNull AppCompatEditText bankname,
      @NonNull RoundTextView bindCard, @NonNull TimingTextView btnSmsGet,
      @NonNull AppCompatEditText cardnumer, @NonNull AppCompatEditText editPhone,
      @NonNull AppCompatEditText smscode, @NonNull AppCompatEditText whouseit) {
    this.rootView = rootView;
    this.bankArea = bankArea;
    this.bankname = bankname;
    this.bindCard = bindCard;
    this.btnSmsGet = btnSmsGet;
    this.cardnumer = cardnumer;
    this.editPhone = editPhone;
    this.smscode = smscode;
    this.whouseit = whouseit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentBankactionBindcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentBankactionBindcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is left to addView, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.nv_fragment_bankaction_bindcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentBankactionBindcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are missing,
      // because only the first failure reaches the exception.
      id = R.id.bank_area;
      AppCompatTextView bankArea = ViewBindings.findChildViewById(rootView, id);
      if (bankArea == null) {
        break missingId;
      }

      id = R.id.bankname;
      AppCompatEditText bankname = ViewBindings.findChildViewById(rootView, id);
      if (bankname == null) {
        break missingId;
      }

      id = R.id.bind_card;
      RoundTextView bindCard = ViewBindings.findChildViewById(rootView, id);
      if (bindCard == null) {
        break missingId;
      }

      id = R.id.btn_sms_get;
      TimingTextView btnSmsGet = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsGet == null) {
        break missingId;
      }

      id = R.id.cardnumer;
      AppCompatEditText cardnumer = ViewBindings.findChildViewById(rootView, id);
      if (cardnumer == null) {
        break missingId;
      }

      id = R.id.editPhone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.smscode;
      AppCompatEditText smscode = ViewBindings.findChildViewById(rootView, id);
      if (smscode == null) {
        break missingId;
      }

      id = R.id.whouseit;
      AppCompatEditText whouseit = ViewBindings.findChildViewById(rootView, id);
      if (whouseit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type fails with
      // ClassCastException before any binding is returned.
      return new NvFragmentBankactionBindcardBinding((LinearLayout) rootView, bankArea, bankname,
          bindCard, btnSmsGet, cardnumer, editPhone, smscode, whouseit);
    }
    // The value of id is the failed lookup. For example, if editPhone is absent, the first five
    // lookups succeed, the sixth breaks, and the message ends in id/editPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
