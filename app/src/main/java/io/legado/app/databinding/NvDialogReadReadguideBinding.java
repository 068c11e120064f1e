/*
 * Wraps the first-read guide layout and its close area as typed fields. Each inflate overload
 * inflates the layout and hands the root to bind. bind either builds the binding or throws with
 * the resource name of the missing view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_dialog_read_readguide. First reading guide: tap-zone hint and the close
 * button.
 */
public final class NvDialogReadReadguideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlReadguideClose;

  private NvDialogReadReadguideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlReadguideClose) {
    this.rootView = rootView;
    this.rlReadguideClose = rlReadguideClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogReadReadguideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadReadguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams. Attaching happens just below, so a true flag
    // with a null parent fails.
    View root = inflater.inflate(R.layout.nv_dialog_read_readguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogReadReadguideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_readguide_close;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. Null means the layout has no rl_readguide_close.
      RelativeLayout rlReadguideClose = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguideClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      return new NvDialogReadReadguideBinding((RelativeLayout) rootView, rlReadguideClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
