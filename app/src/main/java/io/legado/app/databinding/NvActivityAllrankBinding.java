/*
 * Wraps a LinearLayout root that has no child views to resolve, so bind performs no lookups and
 * has no missing-id path.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_activity_allrank. All-rank screen; the layout holds no views.
 */
public final class NvActivityAllrankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NvActivityAllrankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityAllrankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityAllrankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_allrank, parent, false);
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
  public static NvActivityAllrankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other class throws ClassCastException here.
    return new NvActivityAllrankBinding((LinearLayout) rootView);
  }
}
