/*
 * Typed view holder for fragment_class_comic_book_rank. Only rv_right and smart_refresh_layout are
 * searched for by ID. rightLayoutRank is not looked up: bind uses the root LinearLayout itself for
 * it, so rightLayoutRank and getRoot() return the same view. A missing child is reported by name
 * through a NullPointerException.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

public final class FragmentClassComicBookRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rightLayoutRank;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentClassComicBookRankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rightLayoutRank, @NonNull RecyclerView rvRight,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rightLayoutRank = rightLayoutRank;
    this.rvRight = rvRight;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassComicBookRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassComicBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_class_comic_book_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassComicBookRankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup happens here, so this step cannot trigger the missing-view path. If the root is
      // not a LinearLayout, the cast throws ClassCastException instead; id is still unassigned at
      // this point, which is fine because no break comes before its first assignment.
      LinearLayout rightLayoutRank2 = (LinearLayout) rootView;

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rightLayoutRank2.
      return new FragmentClassComicBookRankBinding((LinearLayout) rootView, rightLayoutRank2,
          rvRight, smartRefreshLayout);
    }
    // Reached only from a break, so id names the first of rv_right or smart_refresh_layout that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
