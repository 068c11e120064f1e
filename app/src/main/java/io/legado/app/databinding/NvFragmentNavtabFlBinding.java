/*
 * Inflates or wraps the welfare tab layout and resolves its child views once into final fields, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order and throws as soon as one is absent. The two included
 * sections are handed to their own binding types' bind methods. The root ConstraintLayout is kept
 * twice, privately for getRoot and publicly as rootView, and both fields point to the same object.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_navtab_fl. Welfare tab: gold and invite sections in a
 * refreshable scroll view; the root (rootView) hosts the page loading state.
 */
public final class NvFragmentNavtabFlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final NvFlLayoutCoinBinding includeFlCoin;

  @NonNull
  public final NvFlLayoutGiftBinding includeFlGift;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private NvFragmentNavtabFlBinding(@NonNull ConstraintLayout rootView_,
      @NonNull NvFlLayoutCoinBinding includeFlCoin, @NonNull NvFlLayoutGiftBinding includeFlGift,
      @NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView_ = rootView_;
    this.includeFlCoin = includeFlCoin;
    this.includeFlGift = includeFlGift;
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NvFragmentNavtabFlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentNavtabFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nv_fragment_navtab_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentNavtabFlBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so breaking out of this block leaves it holding the first
    // missing view in lookup order, which is the one the exception reports.
    missingId: {
      id = R.id.include_fl_coin;
      View includeFlCoin = ViewBindings.findChildViewById(rootView, id);
      if (includeFlCoin == null) {
        break missingId;
      }
      // The include is found as a plain View and passed to the coin section's own binding, whose
      // fields are then reached through includeFlCoin.
      NvFlLayoutCoinBinding binding_includeFlCoin = NvFlLayoutCoinBinding.bind(includeFlCoin);

      id = R.id.include_fl_gift;
      View includeFlGift = ViewBindings.findChildViewById(rootView, id);
      if (includeFlGift == null) {
        break missingId;
      }
      NvFlLayoutGiftBinding binding_includeFlGift = NvFlLayoutGiftBinding.bind(includeFlGift);

      // The root carries its own id, but findChildViewById searches only below the root, so the
      // root is taken by cast instead; a root of another type fails here with ClassCastException,
      // before the refresh layout is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new NvFragmentNavtabFlBinding((ConstraintLayout) rootView, binding_includeFlCoin,
          binding_includeFlGift, rootView2, smartRefreshLayout);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
