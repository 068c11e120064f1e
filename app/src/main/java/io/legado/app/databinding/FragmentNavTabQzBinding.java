/*
 * Gives typed access to ten child views of the fragment_nav_tab_qz layout under a ConstraintLayout
 * root. inflate creates the view tree and hands it to bind, which looks up each child by id in a
 * fixed order. The holder is built only when every lookup succeeds. At the first id not found,
 * bind stops and throws a NullPointerException naming that resource, so the layout and this class
 * must declare the same ids.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class FragmentNavTabQzBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivNavtabPost;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout rlNavtabQzDailytasks;

  @NonNull
  public final RelativeLayout rlNavtabQzInvitefriends;

  @NonNull
  public final RelativeLayout rlNavtabQzMakemoney;

  @NonNull
  public final RecyclerView rvPostList;

  @NonNull
  public final NovelActionBar titleBarView;

  @NonNull
  public final RoundTextView tvDailyTask;

  @NonNull
  public final RoundTextView tvInviteFriend;

  @NonNull
  public final RoundTextView tvMakeMoney;

  /**
   * The constructor is private, so instances come only from bind after every view was found; this
   * is what lets each field be non-null.
   */
  private FragmentNavTabQzBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivNavtabPost, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RelativeLayout rlNavtabQzDailytasks, @NonNull RelativeLayout rlNavtabQzInvitefriends,
      @NonNull RelativeLayout rlNavtabQzMakemoney, @NonNull RecyclerView rvPostList,
      @NonNull NovelActionBar titleBarView, @NonNull RoundTextView tvDailyTask,
      @NonNull RoundTextView tvInviteFriend, @NonNull RoundTextView tvMakeMoney) {
    this.rootView = rootView;
    this.ivNavtabPost = ivNavtabPost;
    this.layoutRefresh = layoutRefresh;
    this.rlNavtabQzDailytasks = rlNavtabQzDailytasks;
    this.rlNavtabQzInvitefriends = rlNavtabQzInvitefriends;
    this.rlNavtabQzMakemoney = rlNavtabQzMakemoney;
    this.rvPostList = rvPostList;
    this.titleBarView = titleBarView;
    this.tvDailyTask = tvDailyTask;
    this.tvInviteFriend = tvInviteFriend;
    this.tvMakeMoney = tvMakeMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavTabQzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavTabQzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_nav_tab_qz, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavTabQzBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the return below means every lookup succeeded.
    missingId: {
      id = R.id.iv_navtab_post;
      // findChildViewById searches the views below rootView, not rootView itself.
      RoundImageView ivNavtabPost = ViewBindings.findChildViewById(rootView, id);
      if (ivNavtabPost == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rl_navtab_qz_dailytasks;
      RelativeLayout rlNavtabQzDailytasks = ViewBindings.findChildViewById(rootView, id);
      if (rlNavtabQzDailytasks == null) {
        break missingId;
      }

      id = R.id.rl_navtab_qz_invitefriends;
      RelativeLayout rlNavtabQzInvitefriends = ViewBindings.findChildViewById(rootView, id);
      if (rlNavtabQzInvitefriends == null) {
        break missingId;
      }

      id = R.id.rl_navtab_qz_makemoney;
      RelativeLayout rlNavtabQzMakemoney = ViewBindings.findChildViewById(rootView, id);
      if (rlNavtabQzMakemoney == null) {
        break missingId;
      }

      id = R.id.rv_post_list;
      RecyclerView rvPostList = ViewBindings.findChildViewById(rootView, id);
      if (rvPostList == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_daily_task;
      RoundTextView tvDailyTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTask == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      RoundTextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_make_money;
      RoundTextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      // The cast is unchecked here and relies on the layout's top level being a ConstraintLayout.
      return new FragmentNavTabQzBinding((ConstraintLayout) rootView, ivNavtabPost, layoutRefresh,
          rlNavtabQzDailytasks, rlNavtabQzInvitefriends, rlNavtabQzMakemoney, rvPostList,
          titleBarView, tvDailyTask, tvInviteFriend, tvMakeMoney);
    }
    // If title_bar_view is absent, the first six lookups succeed, id stays R.id.title_bar_view,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
