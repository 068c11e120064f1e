/*
 * Exposes the rank page's LinearLayout root and five typed children through one holder with final
 * fields. inflate inflates the layout and hands the root to bind. bind returns a holder only when
 * group_sex, right_rv, sex_boy, smart_refresh_layout and tab_layout are all found beneath it. The
 * radio group and sexBoy are held as separate fields, each found by its own id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

/**
 * Binding for R.layout.home_category_tab_rank. Rank page of the category screen: sex switch, period
 * tabs and the ranked list under a refresh layout.
 */
public final class HomeCategoryTabRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup groupSex;

  @NonNull
  public final RecyclerView rightRv;

  @NonNull
  public final AppCompatRadioButton sexBoy;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  private HomeCategoryTabRankBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup groupSex,
      @NonNull RecyclerView rightRv, @NonNull AppCompatRadioButton sexBoy,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.groupSex = groupSex;
    this.rightRv = rightRv;
    this.sexBoy = sexBoy;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryTabRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryTabRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then optionally added, so bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.home_category_tab_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryTabRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_sex;
      RadioGroup groupSex = ViewBindings.findChildViewById(rootView, id);
      if (groupSex == null) {
        break missingId;
      }

      id = R.id.right_rv;
      RecyclerView rightRv = ViewBindings.findChildViewById(rootView, id);
      if (rightRv == null) {
        break missingId;
      }

      // Each lookup starts from the root, not from groupSex, so sex_boy is found wherever it sits
      // below the root.
      id = R.id.sex_boy;
      AppCompatRadioButton sexBoy = ViewBindings.findChildViewById(rootView, id);
      if (sexBoy == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // All five views passed here are non-null, since each null result breaks out before this
      // line; the cast still requires a LinearLayout root.
      return new HomeCategoryTabRankBinding((LinearLayout) rootView, groupSex, rightRv, sexBoy,
          smartRefreshLayout, tabLayout);
    }
    // getResourceName gives the message a readable resource name in place of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
