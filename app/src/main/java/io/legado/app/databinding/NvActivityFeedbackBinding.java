/*
 * Wraps nv_activity_feedback, a RelativeLayout screen with an action bar, a book name label, a
 * text input and two RoundTextView views. It also holds a list area with a ProgressBar, a
 * RecyclerView, a SmartRefreshLayout and a submit area. inflate produces the view tree, bind
 * resolves all ten children in declaration order, and the private constructor stores them in final
 * fields alongside the root. A missing child aborts before any instance exists, so holders of a
 * binding can use every field without null checks.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final AppCompatTextView bookNameText;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final RoundTextView feedButton;

  @NonNull
  public final RelativeLayout feedListLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final RelativeLayout submitLayout;

  /**
   * Takes eleven arguments in field order, and bind must pass them in this order. Several share a
   * type: the root, feedListLayout and submitLayout are all RelativeLayout, and feedButton and
   * submit are both RoundTextView. Swapping any of these would still compile.
   */
  private NvActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull AppCompatTextView bookNameText,
      @NonNull AppCompatEditText edit, @NonNull RoundTextView feedButton,
      @NonNull RelativeLayout feedListLayout, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RoundTextView submit, @NonNull RelativeLayout submitLayout) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.bookNameText = bookNameText;
    this.edit = edit;
    this.feedButton = feedButton;
    this.feedListLayout = feedListLayout;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.submit = submit;
    this.submitLayout = submitLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only for layout parameters. attachToRoot false keeps the
    // inflater from attaching, so the addView below is the single place the root joins parent.
    View root = inflater.inflate(R.layout.nv_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when several views are absent the error names whichever comes
   * first here, e.g. loading before submit.
   */
  @NonNull
  public static NvActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.book_name_text;
      AppCompatTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
      if (bookNameText == null) {
        break missingId;
      }

      // Short IDs such as edit, loading and submit are searched only below rootView, so views with
      // the same ID elsewhere in the window are never picked up.
      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.feedButton;
      RoundTextView feedButton = ViewBindings.findChildViewById(rootView, id);
      if (feedButton == null) {
        break missingId;
      }

      id = R.id.feed_list_layout;
      RelativeLayout feedListLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedListLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_layout;
      RelativeLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all ten
      // lookups have succeeded.
      return new NvActivityFeedbackBinding((RelativeLayout) rootView, actionBarView, bookNameText,
          edit, feedButton, feedListLayout, loading, recyclerView, smartRefreshLayout, submit,
          submitLayout);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
