/*
 * Wraps the rank page layout of the book city, giving callers the sex radio group and its two
 * buttons, the period tab layout, the refresh container and the two lists. Both inflate overloads
 * pass the inflated root to bind, which resolves all seven children in alphabetical order of their
 * id names and builds the binding only when every one exists. Any gap ends the lookup at once and
 * raises an exception naming the first absent id. The fields are final and set only by the private
 * constructor, so one binding always refers to one inflated tree.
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
 * Binding for R.layout.nv_fragment_sc_rank. Rank page of the book city: sex switch and period tabs
 * above the rank types (left) and the ranked books (right).
 */
public final class NvFragmentScRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup groupSex;

  @NonNull
  public final RecyclerView leftRv;

  @NonNull
  public final RecyclerView rightRv;

  @NonNull
  public final AppCompatRadioButton sexBoy;

  @NonNull
  public final AppCompatRadioButton sexGirl;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * Private so instances come only from bind, after every argument has been checked as non-null.
   */
  private NvFragmentScRankBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup groupSex,
      @NonNull RecyclerView leftRv, @NonNull RecyclerView rightRv,
      @NonNull AppCompatRadioButton sexBoy, @NonNull AppCompatRadioButton sexGirl,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.groupSex = groupSex;
    this.leftRv = leftRv;
    this.rightRv = rightRv;
    this.sexBoy = sexBoy;
    this.sexGirl = sexGirl;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentScRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentScRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; it is added to manually below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nv_fragment_sc_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentScRankBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to its id; for example if left_rv is absent, id
    // equals R.id.left_rv and the exception names it, even when later views are also absent.
    missingId: {
      id = R.id.group_sex;
      RadioGroup groupSex = ViewBindings.findChildViewById(rootView, id);
      if (groupSex == null) {
        break missingId;
      }

      id = R.id.left_rv;
      RecyclerView leftRv = ViewBindings.findChildViewById(rootView, id);
      if (leftRv == null) {
        break missingId;
      }

      id = R.id.right_rv;
      RecyclerView rightRv = ViewBindings.findChildViewById(rootView, id);
      if (rightRv == null) {
        break missingId;
      }

      id = R.id.sex_boy;
      // The buttons are found from the root rather than through groupSex, so they only need to sit
      // somewhere below the root with these ids; nothing here checks that they belong to the
      // group.
      AppCompatRadioButton sexBoy = ViewBindings.findChildViewById(rootView, id);
      if (sexBoy == null) {
        break missingId;
      }

      id = R.id.sex_girl;
      AppCompatRadioButton sexGirl = ViewBindings.findChildViewById(rootView, id);
      if (sexGirl == null) {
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

      // The cast comes last, so a root that is not a LinearLayout throws ClassCastException only
      // after all seven children were found.
      return new NvFragmentScRankBinding((LinearLayout) rootView, groupSex, leftRv, rightRv, sexBoy,
          sexGirl, smartRefreshLayout, tabLayout);
    }
    // Converts the id of the view that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
