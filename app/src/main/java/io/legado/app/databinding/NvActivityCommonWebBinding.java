/*
 * Wraps the nv_activity_common_web layout so callers get typed references to its views instead of
 * looking them up each time. Both inflate overloads end in bind. bind finds the two required child
 * views, casts the root to LinearLayout and hands all three to the private constructor. A missing
 * child stops construction with a NullPointerException naming its resource, so no instance ever
 * has a null field.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final LinearLayout webviewLl;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private NvActivityCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull LinearLayout webviewLl) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.webviewLl = webviewLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters and attaching happens in addView afterwards. Passing true for attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static NvActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast in the return throws ClassCastException
   * after both lookups have succeeded.
   */
  @NonNull
  public static NvActivityCommonWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.webview_ll;
      LinearLayout webviewLl = ViewBindings.findChildViewById(rootView, id);
      if (webviewLl == null) {
        break missingId;
      }

      return new NvActivityCommonWebBinding((LinearLayout) rootView, actionBarView, webviewLl);
    }
    // id still holds the last ID tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
