/*
 * Binds the invite section of the welfare page, holding two title texts, a row container for
 * reward steps, a rounded invite button and the invite record list. inflate builds the tree, and
 * bind resolves the five children in alphabetical id order, throwing with the first missing one's
 * name. Since the binding is created only after every lookup succeeds, all fields are non-null.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundButton;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fl_layout_gift. Invite section of the welfare page: titles, reward steps
 * row, invite button and the invite record list.
 */
public final class NvFlLayoutGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fenxiangTitle;

  @NonNull
  public final LinearLayout giftCoinsll;

  /**
   * bind sets no adapter or layout manager, and a RecyclerView without a layout manager draws no
   * items, so the caller must set both.
   */
  @NonNull
  public final RecyclerView inviteRecycleview;

  /**
   * RoundButton from the roundcorners library. The lookup returns it typed, so a plain Button
   * under rb_qrcode would fail at the assignment cast.
   */
  @NonNull
  public final RoundButton rbQrcode;

  @NonNull
  public final AppCompatTextView yaoqingTitle;

  private NvFlLayoutGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fenxiangTitle, @NonNull LinearLayout giftCoinsll,
      @NonNull RecyclerView inviteRecycleview, @NonNull RoundButton rbQrcode,
      @NonNull AppCompatTextView yaoqingTitle) {
    this.rootView = rootView;
    this.fenxiangTitle = fenxiangTitle;
    this.giftCoinsll = giftCoinsll;
    this.inviteRecycleview = inviteRecycleview;
    this.rbQrcode = rbQrcode;
    this.yaoqingTitle = yaoqingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFlLayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFlLayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The addView below attaches, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nv_fl_layout_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFlLayoutGiftBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so a break carries the failing view's id to the message
    // below.
    int id;
    missingId: {
      id = R.id.fenxiang_title;
      AppCompatTextView fenxiangTitle = ViewBindings.findChildViewById(rootView, id);
      if (fenxiangTitle == null) {
        break missingId;
      }

      id = R.id.gift_coinsll;
      LinearLayout giftCoinsll = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinsll == null) {
        break missingId;
      }

      id = R.id.invite_recycleview;
      RecyclerView inviteRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecycleview == null) {
        break missingId;
      }

      id = R.id.rb_qrcode;
      RoundButton rbQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rbQrcode == null) {
        break missingId;
      }

      id = R.id.yaoqing_title;
      AppCompatTextView yaoqingTitle = ViewBindings.findChildViewById(rootView, id);
      if (yaoqingTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NvFlLayoutGiftBinding((LinearLayout) rootView, fenxiangTitle, giftCoinsll,
          inviteRecycleview, rbQrcode, yaoqingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
