/*
 * Binds the withdrawal form, exposing the card name and tail texts, the balance, a notes text, the
 * converted-amount text, the all action, the amount input and the submit button. inflate builds
 * the tree, then bind resolves the eight children in alphabetical id order. It throws with the
 * name of the first absent one, and a binding exists only when all eight are found.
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

/**
 * Binding for R.layout.nv_fragment_bankaction_tixianlog. Withdrawal form (BankTixianFragment):
 * card, balance, amount field with all button, notes and submit.
 */
public final class NvFragmentBankactionTixianlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bankname;

  @NonNull
  public final AppCompatTextView bankweihao;

  @NonNull
  public final AppCompatTextView coinnum;

  @NonNull
  public final AppCompatTextView emailTips;

  @NonNull
  public final AppCompatTextView rmb;

  @NonNull
  public final AppCompatTextView txAll;

  /**
   * The form's only editable field. bind sets no input type, filter or listener, so parsing and
   * checking the typed amount is left to the caller.
   */
  @NonNull
  public final AppCompatEditText txEdit;

  /**
   * RoundTextView from the roundcorners library. The view under tx_submit must be that class, or
   * the typed assignment fails with a cast error.
   */
  @NonNull
  public final RoundTextView txSubmit;

  private NvFragmentBankactionTixianlogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bankname, @NonNull AppCompatTextView bankweihao,
      @NonNull AppCompatTextView coinnum, @NonNull AppCompatTextView emailTips,
      @NonNull AppCompatTextView rmb, @NonNull AppCompatTextView txAll,
      @NonNull AppCompatEditText txEdit, @NonNull RoundTextView txSubmit) {
    this.rootView = rootView;
    this.bankname = bankname;
    this.bankweihao = bankweihao;
    this.coinnum = coinnum;
    this.emailTips = emailTips;
    this.rmb = rmb;
    this.txAll = txAll;
    this.txEdit = txEdit;
    this.txSubmit = txSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentBankactionTixianlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the form is returned detached without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentBankactionTixianlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. addView does the attaching, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nv_fragment_bankaction_tixianlog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentBankactionTixianlogBinding bind(@NonNull View rootView) {
    // Eight lookups reuse id, so a break leaves it on the failing view. If both bankname and
    // tx_submit are absent, the message names bankname, which is checked first.
    int id;
    missingId: {
      id = R.id.bankname;
      AppCompatTextView bankname = ViewBindings.findChildViewById(rootView, id);
      if (bankname == null) {
        break missingId;
      }

      id = R.id.bankweihao;
      AppCompatTextView bankweihao = ViewBindings.findChildViewById(rootView, id);
      if (bankweihao == null) {
        break missingId;
      }

      id = R.id.coinnum;
      AppCompatTextView coinnum = ViewBindings.findChildViewById(rootView, id);
      if (coinnum == null) {
        break missingId;
      }

      id = R.id.email_tips;
      AppCompatTextView emailTips = ViewBindings.findChildViewById(rootView, id);
      if (emailTips == null) {
        break missingId;
      }

      id = R.id.rmb;
      AppCompatTextView rmb = ViewBindings.findChildViewById(rootView, id);
      if (rmb == null) {
        break missingId;
      }

      id = R.id.tx_all;
      AppCompatTextView txAll = ViewBindings.findChildViewById(rootView, id);
      if (txAll == null) {
        break missingId;
      }

      id = R.id.tx_edit;
      AppCompatEditText txEdit = ViewBindings.findChildViewById(rootView, id);
      if (txEdit == null) {
        break missingId;
      }

      id = R.id.tx_submit;
      RoundTextView txSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txSubmit == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Swapping two same-typed text
      // views would compile but bind the wrong widgets.
      return new NvFragmentBankactionTixianlogBinding((LinearLayout) rootView, bankname, bankweihao,
          coinnum, emailTips, rmb, txAll, txEdit, txSubmit);
    }
    // Reached only through a break. getResourceName gives a package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
