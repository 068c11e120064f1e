/*
 * Wraps nv_activity_groupbooklist, a LinearLayout root with a NovelActionBar and a RecyclerView.
 * The inflate overloads create the tree and call bind, which resolves both children before the
 * binding is built. Callers then read the children through the public final fields and the root
 * through getRoot.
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

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityGroupbooklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final RecyclerView recyclerview;

  private NvActivityGroupbooklistBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.recyclerview = recyclerview;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers can use root-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityGroupbooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityGroupbooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says. The explicit addView afterwards keeps
    // inflating and attaching as separate steps.
    View root = inflater.inflate(R.layout.nv_activity_groupbooklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs two lookups, action_bar_view first and then recyclerview. The all-lowercase ID differs
   * from the recyclerView ID used by the feedback layout, so the two layouts cannot share lookup
   * code by ID.
   */
  @NonNull
  public static NvActivityGroupbooklistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new NvActivityGroupbooklistBinding((LinearLayout) rootView, actionBarView,
          recyclerview);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to the resources, which
    // would replace the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
