/*
 * Gives typed access to the fragment_novel_cache layout under a RelativeLayout root: a scroll
 * view, progress bar, list, text view and an included empty-state layout. inflate builds the tree
 * and passes it to bind, which finds each view by id and wraps the included layout in its own
 * NvEmptyviewStyle1Binding. A missing id raises a NullPointerException naming that id, so a partly
 * filled holder is never returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class FragmentNovelCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included layout's own binding, not a raw view; its inner views are reached through this
   * object.
   */
  @NonNull
  public final NvEmptyviewStyle1Binding layoutEmpty;

  @NonNull
  public final NestedScrollView nsvNovelCache;

  @NonNull
  public final ProgressBar pbNovelCache;

  @NonNull
  public final RecyclerView rvNovelCache;

  @NonNull
  public final TextView tvNovelCache;

  private FragmentNovelCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull NvEmptyviewStyle1Binding layoutEmpty, @NonNull NestedScrollView nsvNovelCache,
      @NonNull ProgressBar pbNovelCache, @NonNull RecyclerView rvNovelCache,
      @NonNull TextView tvNovelCache) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.nsvNovelCache = nsvNovelCache;
    this.pbNovelCache = pbNovelCache;
    this.rvNovelCache = rvNovelCache;
    this.tvNovelCache = tvNovelCache;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; attach getRoot to a container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView when requested,
    // and a null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.fragment_novel_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelCacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Binds the included layout as soon as it is found, before the remaining lookups run.
      NvEmptyviewStyle1Binding binding_layoutEmpty = NvEmptyviewStyle1Binding.bind(layoutEmpty);

      id = R.id.nsv_novel_cache;
      NestedScrollView nsvNovelCache = ViewBindings.findChildViewById(rootView, id);
      if (nsvNovelCache == null) {
        break missingId;
      }

      id = R.id.pb_novel_cache;
      ProgressBar pbNovelCache = ViewBindings.findChildViewById(rootView, id);
      if (pbNovelCache == null) {
        break missingId;
      }

      id = R.id.rv_novel_cache;
      RecyclerView rvNovelCache = ViewBindings.findChildViewById(rootView, id);
      if (rvNovelCache == null) {
        break missingId;
      }

      id = R.id.tv_novel_cache;
      TextView tvNovelCache = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelCache == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new FragmentNovelCacheBinding((RelativeLayout) rootView, binding_layoutEmpty,
          nsvNovelCache, pbNovelCache, rvNovelCache, tvNovelCache);
    }
    // id holds the first id not found, checked in the order layout_empty, nsv_novel_cache,
    // pb_novel_cache, rv_novel_cache, tv_novel_cache; an absent progress bar, for example, yields
    // the name of pb_novel_cache.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
