/*
 * Binds the activity_notification_list layout under a ConstraintLayout root. inflate builds the
 * tree from the layout resource and passes its root to bind. bind collects eight required views,
 * including the RecyclerView, the SmartRefreshLayout, the BookLoadingView and several control
 * views, then hands them to the private constructor. The binding only locates views; showing,
 * hiding or filling them is up to its user. Lookups run in field order, and the first id that
 * cannot be found ends bind with a NullPointerException naming it.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.ui.widget.BookLoadingView;
import io.legado.app.xnovel.work.ui.widgets.DrawableCenterTextView;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityNotificationListBinding implements ViewBinding {
  /**
   * A ConstraintLayout because bind casts the passed root to that type. A different top element in
   * the layout would make that cast throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final AppCompatCheckBox controlCheck;

  @NonNull
  public final DrawableCenterTextView controlDelete;

  @NonNull
  public final FrameLayout controlSelectall;

  @NonNull
  public final BookLoadingView loadingView;

  @NonNull
  public final LinearLayout menuRemoveGroup;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private and called only at the end of a bind where all eight lookups returned views, so no
   * field is ever null.
   */
  private ActivityNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull AppCompatCheckBox controlCheck,
      @NonNull DrawableCenterTextView controlDelete, @NonNull FrameLayout controlSelectall,
      @NonNull BookLoadingView loadingView, @NonNull LinearLayout menuRemoveGroup,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.controlCheck = controlCheck;
    this.controlDelete = controlDelete;
    this.controlSelectall = controlSelectall;
    this.loadingView = loadingView;
    this.menuRemoveGroup = menuRemoveGroup;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent and no attachment; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root and not parent, which is what bind must
    // receive. parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      // Adds the root only when attachToParent is true, so a null parent is valid only with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each lookup so that a break carries the failing id out of the block.
    // Example: with action_bar_view, control_check, control_delete and control_selectall present
    // but loadingView absent, the fifth check breaks with id equal to R.id.loadingView, and the
    // last three views are not looked up.
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.control_check;
      AppCompatCheckBox controlCheck = ViewBindings.findChildViewById(rootView, id);
      if (controlCheck == null) {
        break missingId;
      }

      id = R.id.control_delete;
      DrawableCenterTextView controlDelete = ViewBindings.findChildViewById(rootView, id);
      if (controlDelete == null) {
        break missingId;
      }

      id = R.id.control_selectall;
      FrameLayout controlSelectall = ViewBindings.findChildViewById(rootView, id);
      if (controlSelectall == null) {
        break missingId;
      }

      id = R.id.loadingView;
      BookLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.menu_remove_group;
      LinearLayout menuRemoveGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuRemoveGroup == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new ActivityNotificationListBinding((ConstraintLayout) rootView, actionBarView,
          controlCheck, controlDelete, controlSelectall, loadingView, menuRemoveGroup, recycleView,
          smartRefreshLayout);
    }
    // Resolves the integer id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
