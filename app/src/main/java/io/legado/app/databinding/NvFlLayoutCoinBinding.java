/*
 * Binds the gold section of the welfare page, exposing the balance text, two link texts, the
 * sign-in action and the container for sign-in days. inflate builds the tree, and bind resolves
 * the five children in alphabetical id order. It throws with the name of the first one absent, so
 * a constructed binding always has every field set.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fl_layout_coin. Gold section of the welfare page: balance with detail and
 * withdraw links, the sign-in button and the row of sign-in days.
 */
public final class NvFlLayoutCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this container is resolved. Any day items inside it get no fields here, so using code
   * must find or add them itself.
   */
  @NonNull
  public final LinearLayout coinDateLl;

  @NonNull
  public final AppCompatTextView coinDetail;

  @NonNull
  public final AppCompatTextView coinNum;

  @NonNull
  public final AppCompatTextView coinTx;

  /**
   * Sign-in action text. bind attaches no click listener, so the caller must wire one up.
   */
  @NonNull
  public final AppCompatTextView tvQiandao;

  private NvFlLayoutCoinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coinDateLl,
      @NonNull AppCompatTextView coinDetail, @NonNull AppCompatTextView coinNum,
      @NonNull AppCompatTextView coinTx, @NonNull AppCompatTextView tvQiandao) {
    this.rootView = rootView;
    this.coinDateLl = coinDateLl;
    this.coinDetail = coinDetail;
    this.coinNum = coinNum;
    this.coinTx = coinTx;
    this.tvQiandao = tvQiandao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFlLayoutCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFlLayoutCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only. addView attaches below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nv_fl_layout_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFlLayoutCoinBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.coin_date_ll;
      LinearLayout coinDateLl = ViewBindings.findChildViewById(rootView, id);
      if (coinDateLl == null) {
        break missingId;
      }

      id = R.id.coin_detail;
      AppCompatTextView coinDetail = ViewBindings.findChildViewById(rootView, id);
      if (coinDetail == null) {
        break missingId;
      }

      id = R.id.coin_num;
      AppCompatTextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.coin_tx;
      AppCompatTextView coinTx = ViewBindings.findChildViewById(rootView, id);
      if (coinTx == null) {
        break missingId;
      }

      id = R.id.tv_qiandao;
      AppCompatTextView tvQiandao = ViewBindings.findChildViewById(rootView, id);
      if (tvQiandao == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new NvFlLayoutCoinBinding((LinearLayout) rootView, coinDateLl, coinDetail, coinNum,
          coinTx, tvQiandao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
