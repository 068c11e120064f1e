/*
 * Typed view holder for fragment_comic_cache. It includes a nested NvEmptyviewStyle1Binding for
 * the view at layout_empty, plus a scroll view, progress bar, RecyclerView and TextView. bind
 * resolves layout_empty first and wraps it in the nested binding before looking up the other four.
 * A lookup that returns null stops the chain and raises a NullPointerException naming that ID.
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

public final class FragmentComicCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object, not a raw view; it is built by NvEmptyviewStyle1Binding.bind from the
   * view found at layout_empty.
   */
  @NonNull
  public final NvEmptyviewStyle1Binding layoutEmpty;

  @NonNull
  public final NestedScrollView nsvComicCache;

  @NonNull
  public final ProgressBar pbComicCache;

  @NonNull
  public final RecyclerView rvComicCache;

  @NonNull
  public final TextView tvComicCache;

  private FragmentComicCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull NvEmptyviewStyle1Binding layoutEmpty, @NonNull NestedScrollView nsvComicCache,
      @NonNull ProgressBar pbComicCache, @NonNull RecyclerView rvComicCache,
      @NonNull TextView tvComicCache) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.nsvComicCache = nsvComicCache;
    this.pbComicCache = pbComicCache;
    this.rvComicCache = rvComicCache;
    this.tvComicCache = tvComicCache;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_comic_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicCacheBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // Looked up as a plain View because it is only handed to NvEmptyviewStyle1Binding.bind, not
      // stored directly.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // An exception thrown inside this call propagates straight out of this bind and skips the
      // lookups below.
      NvEmptyviewStyle1Binding binding_layoutEmpty = NvEmptyviewStyle1Binding.bind(layoutEmpty);

      // The four remaining lookups run in declaration order; the first null one sets the ID used
      // in the error.
      id = R.id.nsv_comic_cache;
      NestedScrollView nsvComicCache = ViewBindings.findChildViewById(rootView, id);
      if (nsvComicCache == null) {
        break missingId;
      }

      id = R.id.pb_comic_cache;
      ProgressBar pbComicCache = ViewBindings.findChildViewById(rootView, id);
      if (pbComicCache == null) {
        break missingId;
      }

      id = R.id.rv_comic_cache;
      RecyclerView rvComicCache = ViewBindings.findChildViewById(rootView, id);
      if (rvComicCache == null) {
        break missingId;
      }

      id = R.id.tv_comic_cache;
      TextView tvComicCache = ViewBindings.findChildViewById(rootView, id);
      if (tvComicCache == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and the nested binding is passed in place of the raw
      // layout_empty view.
      return new FragmentComicCacheBinding((RelativeLayout) rootView, binding_layoutEmpty,
          nsvComicCache, pbComicCache, rvComicCache, tvComicCache);
    }
    // Reached only by a break, so id is the first child missing from this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
