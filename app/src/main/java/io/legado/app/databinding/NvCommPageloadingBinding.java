/*
 * Binds a loading layout with a FrameLayout root and one ProgressBar child with id layout_loading.
 * inflate builds the tree and bind resolves that child, so callers can show or hide the progress
 * indicator through the layoutLoading field and place the whole overlay through getRoot.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NvCommPageloadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar layoutLoading;

  private NvCommPageloadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar layoutLoading) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvCommPageloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvCommPageloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by addView and needs a non-null parent; otherwise the
    // root is returned detached.
    View root = inflater.inflate(R.layout.nv_comm_pageloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvCommPageloadingBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required view that is missing.
    int id;
    // Only the root's descendants are searched. If layout_loading is absent the error names it,
    // because it is the only required id.
    missingId: {
      id = R.id.layout_loading;
      ProgressBar layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new NvCommPageloadingBinding((FrameLayout) rootView, layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
