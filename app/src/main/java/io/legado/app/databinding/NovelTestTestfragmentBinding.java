/*
 * Wraps a FrameLayout root that has no child views to resolve, so bind performs no lookups and has
 * no missing-id path.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/**
 * Binding for R.layout.novel_test_testfragment. Test fragment; the layout holds no views.
 */
public final class NovelTestTestfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NovelTestTestfragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelTestTestfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelTestTestfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.novel_test_testfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because no lookup can fail, this explicit check is the only guard: a null root throws
   * NullPointerException with the message rootView.
   */
  @NonNull
  public static NovelTestTestfragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new NovelTestTestfragmentBinding((FrameLayout) rootView);
  }
}
