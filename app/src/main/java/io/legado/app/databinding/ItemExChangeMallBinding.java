/*
 * Binds one row of the exchange mall list, under a LinearLayout root: an exchange button, coin and
 * money text views, and a divider line. bind resolves the four children in order and throws with
 * the first missing id's name. Otherwise it passes them all to the private constructor, and the
 * fields stay fixed for the binding's life.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class ItemExChangeMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnExchange;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvMoney;

  /**
   * Held as a plain View with no widget type, so the binding gives only generic view access to the
   * line.
   */
  @NonNull
  public final View viewMakeMoneyLine;

  private ItemExChangeMallBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnExchange, @NonNull TextView tvCoin, @NonNull TextView tvMoney,
      @NonNull View viewMakeMoneyLine) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.tvCoin = tvCoin;
    this.tvMoney = tvMoney;
    this.viewMakeMoneyLine = viewMakeMoneyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExChangeMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExChangeMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attaching is done by addView; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ex_change_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExChangeMallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      AppCompatButton btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      // tv_coin, tv_money and viewMakeMoneyLine also appear in the record row binding. Lookups are
      // scoped to this rootView, so the shared ids do not clash.
      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.viewMakeMoneyLine;
      View viewMakeMoneyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMakeMoneyLine == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a LinearLayout; getRoot returns this same
      // object.
      return new ItemExChangeMallBinding((LinearLayout) rootView, btnExchange, tvCoin, tvMoney,
          viewMakeMoneyLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
