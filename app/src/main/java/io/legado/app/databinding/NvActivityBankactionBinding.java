/*
 * Binds the nv_activity_bankaction layout, a LinearLayout holding an action bar and a FrameLayout,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind looks up both
 * children and returns the binding, or throws naming the missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityBankactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  /**
   * Container found under fl_fragment; the binding only exposes it and places nothing inside it.
   */
  @NonNull
  public final FrameLayout flFragment;

  private NvActivityBankactionBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull FrameLayout flFragment) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.flFragment = flFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityBankactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityBankactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the false flag, inflate returns the layout root itself, which bind needs; when
    // requested, attaching happens just after.
    View root = inflater.inflate(R.layout.nv_activity_bankaction, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityBankactionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // action_bar_view is checked first, so when both children are absent the error names
      // action_bar_view.
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new NvActivityBankactionBinding((LinearLayout) rootView, actionBarView, flFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
