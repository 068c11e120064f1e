/*
 * Binds nv_activity_category, rooted in a ConstraintLayout, to typed fields. These are a
 * LinearLayout under content, a RadioGroup with two RadioButtons, a ProgressBar, a RecyclerView, a
 * SmartRefreshLayout, a CommonTabLayout and an action bar. inflate builds the tree, and bind
 * resolves the nine children, throwing with the first missing id. The binding only holds
 * references, so radio checked state and tab selection stay in the views themselves.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * groupSex, sexBoy and sexGirl are looked up independently. bind only checks that each id exists
   * beneath the root, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup groupSex;

  /**
   * Field and id share the name progressBar2, the one id in this layout not written in snake case.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioButton sexBoy;

  @NonNull
  public final RadioButton sexGirl;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final NovelActionBar titleBarView;

  private NvActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull RadioGroup groupSex,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerview,
      @NonNull RadioButton sexBoy, @NonNull RadioButton sexGirl,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.content = content;
    this.groupSex = groupSex;
    this.progressBar2 = progressBar2;
    this.recyclerview = recyclerview;
    this.sexBoy = sexBoy;
    this.sexGirl = sexGirl;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind searches and casts;
    // attaching happens just after when requested.
    View root = inflater.inflate(R.layout.nv_activity_category, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Lookups follow the ids alphabetically. For example, with group_sex and tab_layout both
      // absent, the message names group_sex, since the break skips the rest.
      id = R.id.group_sex;
      RadioGroup groupSex = ViewBindings.findChildViewById(rootView, id);
      if (groupSex == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sex_boy;
      RadioButton sexBoy = ViewBindings.findChildViewById(rootView, id);
      if (sexBoy == null) {
        break missingId;
      }

      id = R.id.sex_girl;
      RadioButton sexGirl = ViewBindings.findChildViewById(rootView, id);
      if (sexGirl == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view of another class under tab_layout would raise a ClassCastException at this
      // assignment instead of the missing-view error.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast needs a ConstraintLayout
      // root.
      return new NvActivityCategoryBinding((ConstraintLayout) rootView, content, groupSex,
          progressBar2, recyclerview, sexBoy, sexGirl, smartRefreshLayout, tabLayout, titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatch between layout and binding fails at bind time rather than at first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
