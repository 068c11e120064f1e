/*
 * Typed view holder for fragment_class_novel: a RelativeLayout root with a FrameLayout container
 * and a RecyclerView. inflate builds the tree and passes it to bind. bind requires both children
 * and throws a NullPointerException naming the first missing ID.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class FragmentClassNovelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain FrameLayout even though its ID is R.id.fragment; bind throws
   * ClassCastException if the layout uses a type that is not a FrameLayout.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RecyclerView leftRv;

  private FragmentClassNovelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragment, @NonNull RecyclerView leftRv) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.leftRv = leftRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked; attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_class_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checks fragment before left_rv; id keeps the ID of the first lookup that returned null.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.left_rv;
      RecyclerView leftRv = ViewBindings.findChildViewById(rootView, id);
      if (leftRv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new FragmentClassNovelBinding((RelativeLayout) rootView, fragment, leftRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
