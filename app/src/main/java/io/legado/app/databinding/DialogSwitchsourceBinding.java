/*
 * Gives typed, final references to the source-switch sheet's root, its list and its loading
 * overlay. Layout inflation goes through inflate, which hands the new root to bind. bind accepts
 * only a root whose two required children are both present.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_switchsource. Source switch sheet: the site list with a loading
 * overlay; the root dismisses.
 */
public final class DialogSwitchsourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout visibleLoading;

  private DialogSwitchsourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout visibleLoading) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.visibleLoading = visibleLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchsourceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchsourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_switchsource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchsourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, recyclerview then visible_loading, and the first null breaks
      // out with id still holding that lookup's value.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.visible_loading;
      LinearLayout visibleLoading = ViewBindings.findChildViewById(rootView, id);
      if (visibleLoading == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another root type fails with
      // ClassCastException instead of the missing-id error.
      return new DialogSwitchsourceBinding((RelativeLayout) rootView, recyclerview, visibleLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
