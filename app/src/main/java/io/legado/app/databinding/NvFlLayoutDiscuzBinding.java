/*
 * Binds the discussion section of the welfare page, which has no child views to resolve, so the
 * binding wraps only its LinearLayout root. inflate builds the tree, and bind just checks the root
 * for null and casts it.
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
 * Binding for R.layout.nv_fl_layout_discuz. Discussion section of the welfare page; it holds no
 * views with ids.
 */
public final class NvFlLayoutDiscuzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NvFlLayoutDiscuzBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFlLayoutDiscuzBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFlLayoutDiscuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_fl_layout_discuz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFlLayoutDiscuzBinding bind(@NonNull View rootView) {
    // There are no lookups that could fail, so this is the only guard. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new NvFlLayoutDiscuzBinding((LinearLayout) rootView);
  }
}
