/*
 * Collects the all-categories page's root and four child views into one holder with final public
 * fields. A caller gets it from inflate, which inflates the layout and calls bind, or calls bind
 * on an existing root. bind looks the children up one at a time and either returns a fully
 * populated holder or throws before any holder exists. The two list fields share the RecyclerView
 * type, so only the id used in bind tells them apart.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

/**
 * Binding for R.layout.fragment_home_category_all. All-categories page: sex tabs, horizontal tag
 * list and the two-column category grid under a refresh layout.
 */
public final class FragmentHomeCategoryAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout allTabLayout;

  @NonNull
  public final RecyclerView rightAllRecycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tagRecycleView;

  private FragmentHomeCategoryAllBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout allTabLayout, @NonNull RecyclerView rightAllRecycleView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView tagRecycleView) {
    this.rootView = rootView;
    this.allTabLayout = allTabLayout;
    this.rightAllRecycleView = rightAllRecycleView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tagRecycleView = tagRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCategoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCategoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the parent's last child; bind still searches
    // only the root's own subtree.
    View root = inflater.inflate(R.layout.fragment_home_category_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCategoryAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_tab_layout;
      // findChildViewById is generic, so this assignment casts the found view. A different view
      // type under this id fails with ClassCastException, not the missing-id error.
      CommonTabLayout allTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTabLayout == null) {
        break missingId;
      }

      id = R.id.right_all_recycle_view;
      RecyclerView rightAllRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rightAllRecycleView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_recycle_view;
      RecyclerView tagRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecycleView == null) {
        break missingId;
      }

      // The holder is created only here, after all four lookups succeeded, so no field of a
      // returned instance is null.
      return new FragmentHomeCategoryAllBinding((LinearLayout) rootView, allTabLayout,
          rightAllRecycleView, smartRefreshLayout, tagRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
