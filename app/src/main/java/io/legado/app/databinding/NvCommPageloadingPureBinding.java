/*
 * Binds a loading layout whose FrameLayout root is exposed both as getRoot and as the flLoading
 * field, alongside a ProgressBar child with id pw_loading. bind casts the root first and then
 * looks up the progress bar, so the two FrameLayout references always point to the same view.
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

public final class NvCommPageloadingPureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ProgressBar pwLoading;

  private NvCommPageloadingPureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ProgressBar pwLoading) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.pwLoading = pwLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvCommPageloadingPureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvCommPageloadingPureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams during inflation. Attaching happens in addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.nv_comm_pageloading_pure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvCommPageloadingPureBinding bind(@NonNull View rootView) {
    // The root itself serves as flLoading. Because this cast runs before the lookup, a root of the
    // wrong type throws ClassCastException before any missing-view check.
    FrameLayout flLoading = (FrameLayout) rootView;

    // Jumps out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search covers children of the root, not the root itself, so pw_loading must sit inside
      // the FrameLayout.
      id = R.id.pw_loading;
      ProgressBar pwLoading = ViewBindings.findChildViewById(rootView, id);
      if (pwLoading == null) {
        break missingId;
      }

      // rootView is cast again here to fill the private root field, which is the same object as
      // flLoading.
      return new NvCommPageloadingPureBinding((FrameLayout) rootView, flLoading, pwLoading);
    }
    // Reached only when pw_loading is absent, since it is the single id checked, and the error
    // message names it in full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
