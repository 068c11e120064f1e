/*
 * Typed view holder for fragment_comic_book_all, whose root is a FrameLayout. bind looks up three
 * required children, a LinearLayout, a RecyclerView and a SmartRefreshLayout, in that order. It
 * builds the instance only if all three are present; otherwise it throws a NullPointerException
 * naming the first missing ID. Both inflate overloads go through bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

public final class FragmentComicBookAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.right_all_layout under the root; callers must not assume it is the root itself.
   */
  @NonNull
  public final LinearLayout rightAllLayout;

  @NonNull
  public final RecyclerView rightAllRecycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentComicBookAllBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout rightAllLayout, @NonNull RecyclerView rightAllRecycleView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rightAllLayout = rightAllLayout;
    this.rightAllRecycleView = rightAllRecycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicBookAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicBookAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from the parent, then attaches with addView
    // only if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_comic_book_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicBookAllBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The labelled block sends every failed lookup to the shared error path with id set to the
      // ID being searched.
      id = R.id.right_all_layout;
      LinearLayout rightAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAllLayout == null) {
        break missingId;
      }

      id = R.id.right_all_recycle_view;
      RecyclerView rightAllRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rightAllRecycleView == null) {
        break missingId;
      }

      // Other layouts use the same R.id.smart_refresh_layout ID, but findChildViewById searches
      // only below this rootView, so the match comes from this layout.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentComicBookAllBinding((FrameLayout) rootView, rightAllLayout,
          rightAllRecycleView, smartRefreshLayout);
    }
    // getResourceName turns the integer ID into its resource name so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
