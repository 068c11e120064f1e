/*
 * Binds the activity_make_money layout. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind finds ten required views by id, among them a RecyclerView and a
 * SmartRefreshLayout, and wraps them in one instance whose root is a ConstraintLayout. Callers
 * reach the views through the public final fields and put getRoot on screen. The lookups run in a
 * fixed order and stop at the first absent id, whose resource name then appears in the thrown
 * NullPointerException.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

public final class ActivityMakeMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTx;

  @NonNull
  public final ConstraintLayout clMakeMoney;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConversionRmb;

  @NonNull
  public final TextView tvExchangeMall;

  @NonNull
  public final TextView tvMakeMoneyTitle;

  @NonNull
  public final TextView tvRanking;

  /**
   * Private, so instances come only from bind, which supplies all ten views already checked for
   * null.
   */
  private ActivityMakeMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTx, @NonNull ConstraintLayout clMakeMoney,
      @NonNull ImageView ivReturn, @NonNull RecyclerView rvView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvConversionRmb, @NonNull TextView tvExchangeMall,
      @NonNull TextView tvMakeMoneyTitle, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.btnTx = btnTx;
    this.clMakeMoney = clMakeMoney;
    this.ivReturn = ivReturn;
    this.rvView = rvView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAmount = tvAmount;
    this.tvConversionRmb = tvConversionRmb;
    this.tvExchangeMall = tvExchangeMall;
    this.tvMakeMoneyTitle = tvMakeMoneyTitle;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when parent is given, and bind
    // depends on that. Here parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_make_money, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeMoneyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. Example:
    // if btn_tx and clMakeMoney are found but iv_return is not, control leaves the block with id
    // equal to R.id.iv_return, and the later seven lookups never run.
    missingId: {
      id = R.id.btn_tx;
      AppCompatButton btnTx = ViewBindings.findChildViewById(rootView, id);
      if (btnTx == null) {
        break missingId;
      }

      id = R.id.clMakeMoney;
      ConstraintLayout clMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (clMakeMoney == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.rvView;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_conversion_rmb;
      TextView tvConversionRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionRmb == null) {
        break missingId;
      }

      id = R.id.tv_exchange_mall;
      TextView tvExchangeMall = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMall == null) {
        break missingId;
      }

      id = R.id.tvMakeMoneyTitle;
      TextView tvMakeMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      return new ActivityMakeMoneyBinding((ConstraintLayout) rootView, btnTx, clMakeMoney, ivReturn,
          rvView, smartRefreshLayout, tvAmount, tvConversionRmb, tvExchangeMall, tvMakeMoneyTitle,
          tvRanking);
    }
    // getResourceName gives the full name in package:type/entry form, for instance one ending in
    // id/iv_return. That is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
