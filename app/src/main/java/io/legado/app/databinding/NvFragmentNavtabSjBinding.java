/*
 * Binds the nv_fragment_navtab_sj layout to twelve typed child views under a RelativeLayout root,
 * among them a DrawerLayout, a DichotomySwitch, a SourceSelectDrawerView and several image and
 * text views. Both inflate overloads end in bind, which resolves the ids one after another in a
 * fixed order and builds the binding only when every lookup succeeds. Each field is final and
 * assigned once in the private constructor, so the binding is a fixed set of references into one
 * inflated tree, while the views themselves stay mutable.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundRelativeLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch;
import io.legado.app.xnovel.work.ui.widgets.SourceSelectDrawerView;

public final class NvFragmentNavtabSjBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout dlSj;

  @NonNull
  public final DichotomySwitch dsSj;

  @NonNull
  public final FrameLayout flSj;

  /**
   * Typed as AppCompatImageView rather than ImageView, so its AppCompat-specific methods are
   * reachable without a cast.
   */
  @NonNull
  public final AppCompatImageView ivQiandao;

  @NonNull
  public final ImageView ivSjFilter;

  @NonNull
  public final ImageView ivSjMenu;

  @NonNull
  public final ImageView ivSjSearch;

  @NonNull
  public final SourceSelectDrawerView layoutSourceSelect;

  @NonNull
  public final RoundRelativeLayout rlQiandao;

  @NonNull
  public final AppCompatTextView tvQiandao;

  @NonNull
  public final AppCompatTextView tvQiandaoTips;

  @NonNull
  public final TextView tvSjComplete;

  /**
   * Receives the views in the same order bind looks them up; code outside this class cannot
   * construct a binding.
   */
  private NvFragmentNavtabSjBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout dlSj, @NonNull DichotomySwitch dsSj, @NonNull FrameLayout flSj,
      @NonNull AppCompatImageView ivQiandao, @NonNull ImageView ivSjFilter,
      @NonNull ImageView ivSjMenu, @NonNull ImageView ivSjSearch,
      @NonNull SourceSelectDrawerView layoutSourceSelect, @NonNull RoundRelativeLayout rlQiandao,
      @NonNull AppCompatTextView tvQiandao, @NonNull AppCompatTextView tvQiandaoTips,
      @NonNull TextView tvSjComplete) {
    this.rootView = rootView;
    this.dlSj = dlSj;
    this.dsSj = dsSj;
    this.flSj = flSj;
    this.ivQiandao = ivQiandao;
    this.ivSjFilter = ivSjFilter;
    this.ivSjMenu = ivSjMenu;
    this.ivSjSearch = ivSjSearch;
    this.layoutSourceSelect = layoutSourceSelect;
    this.rlQiandao = rlQiandao;
    this.tvQiandao = tvQiandao;
    this.tvQiandaoTips = tvQiandaoTips;
    this.tvSjComplete = tvSjComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentNavtabSjBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so it must be added to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentNavtabSjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens on the next lines
    // so that bind receives the inflated root rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.nv_fragment_navtab_sj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentNavtabSjBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first absent id; findChildViewById searches
      // the root's descendants, not the root view itself.
      id = R.id.dl_sj;
      DrawerLayout dlSj = ViewBindings.findChildViewById(rootView, id);
      if (dlSj == null) {
        break missingId;
      }

      id = R.id.ds_sj;
      DichotomySwitch dsSj = ViewBindings.findChildViewById(rootView, id);
      if (dsSj == null) {
        break missingId;
      }

      id = R.id.fl_sj;
      FrameLayout flSj = ViewBindings.findChildViewById(rootView, id);
      if (flSj == null) {
        break missingId;
      }

      id = R.id.iv_qiandao;
      AppCompatImageView ivQiandao = ViewBindings.findChildViewById(rootView, id);
      if (ivQiandao == null) {
        break missingId;
      }

      id = R.id.iv_sj_filter;
      ImageView ivSjFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSjFilter == null) {
        break missingId;
      }

      id = R.id.iv_sj_menu;
      ImageView ivSjMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSjMenu == null) {
        break missingId;
      }

      id = R.id.iv_sj_search;
      ImageView ivSjSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSjSearch == null) {
        break missingId;
      }

      id = R.id.layout_source_select;
      SourceSelectDrawerView layoutSourceSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSourceSelect == null) {
        break missingId;
      }

      id = R.id.rl_qiandao;
      RoundRelativeLayout rlQiandao = ViewBindings.findChildViewById(rootView, id);
      if (rlQiandao == null) {
        break missingId;
      }

      id = R.id.tv_qiandao;
      AppCompatTextView tvQiandao = ViewBindings.findChildViewById(rootView, id);
      if (tvQiandao == null) {
        break missingId;
      }

      id = R.id.tv_qiandao_tips;
      AppCompatTextView tvQiandaoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQiandaoTips == null) {
        break missingId;
      }

      id = R.id.tv_sj_complete;
      TextView tvSjComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSjComplete == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception below.
      return new NvFragmentNavtabSjBinding((RelativeLayout) rootView, dlSj, dsSj, flSj, ivQiandao,
          ivSjFilter, ivSjMenu, ivSjSearch, layoutSourceSelect, rlQiandao, tvQiandao, tvQiandaoTips,
          tvSjComplete);
    }
    // For example, if only iv_sj_menu is absent, the first five lookups pass, id is left at
    // R.id.iv_sj_menu, and the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
