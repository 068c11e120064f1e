/*
 * Binds one row of the exchange record list: coin, time and money text views plus a divider line,
 * under a LinearLayout root. It matches the exchange mall row except that the button is gone and
 * the time text is added. inflate builds the tree and defers to bind, which finds each child in
 * order and throws naming the first missing id. Otherwise bind builds an instance whose fields are
 * never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class ItemExChangeMallRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCtime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final View viewMakeMoneyLine;

  /**
   * Private; only bind constructs instances, after checking all four children.
   */
  private ItemExChangeMallRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoin,
      @NonNull TextView tvCtime, @NonNull TextView tvMoney, @NonNull View viewMakeMoneyLine) {
    this.rootView = rootView;
    this.tvCoin = tvCoin;
    this.tvCtime = tvCtime;
    this.tvMoney = tvMoney;
    this.viewMakeMoneyLine = viewMakeMoneyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExChangeMallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExChangeMallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes layout parameters. The root is attached by addView
    // afterwards, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_ex_change_mall_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExChangeMallRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_coin;
      // First of four lookups. If tv_coin and tv_ctime are both absent, only tv_coin is reported,
      // since the block exits at the first failure.
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_ctime;
      TextView tvCtime = ViewBindings.findChildViewById(rootView, id);
      if (tvCtime == null) {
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

      return new ItemExChangeMallRecordBinding((LinearLayout) rootView, tvCoin, tvCtime, tvMoney,
          viewMakeMoneyLine);
    }
    // The message gives the failed id's full resource name, for example one ending in id/tv_ctime
    // when the time text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
