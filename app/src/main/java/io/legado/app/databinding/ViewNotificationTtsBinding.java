/*
 * Holds typed references to the root and five children of the text-to-speech notification layout.
 * Inflation builds the tree from view_notification_tts and passes its root to bind. bind resolves
 * each child by id in a fixed order and throws on the first missing one, naming its resource, so a
 * returned instance always has every field filled.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewNotificationTtsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivController;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every child has been found, so no field is ever null.
   */
  private ViewNotificationTtsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivController, @NonNull ImageView ivIcon, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivController = ivController;
    this.ivIcon = ivIcon;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_notification_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationTtsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // If several children are missing, only the first in this order, starting at iv_controller, is
    // reported.
    missingId: {
      id = R.id.iv_controller;
      ImageView ivController = ViewBindings.findChildViewById(rootView, id);
      if (ivController == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ViewNotificationTtsBinding((RelativeLayout) rootView, ivController, ivIcon, ivNext,
          ivPrevious, tvTitle);
    }
    // id holds the last id tried, which is the one that was missing; for example, a missing
    // tv_title gives a message ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
