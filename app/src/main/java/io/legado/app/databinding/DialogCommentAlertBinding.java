/*
 * Holds the checkbox and text view of the comment reminder layout under its RelativeLayout root.
 * inflate always inflates without attaching, then adds the root to the parent by hand if asked.
 * bind looks up each required child by id and throws with the missing id's resource name.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_comment_alert. Reminder shown before commenting, with a
 * do-not-show-again box and the confirm button.
 */
public final class DialogCommentAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCommentalert;

  @NonNull
  public final AppCompatTextView tvCommentalert;

  private DialogCommentAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbCommentalert, @NonNull AppCompatTextView tvCommentalert) {
    this.rootView = rootView;
    this.cbCommentalert = cbCommentalert;
    this.tvCommentalert = tvCommentalert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own root for bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_comment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentAlertBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.cb_commentalert;
      AppCompatCheckBox cbCommentalert = ViewBindings.findChildViewById(rootView, id);
      if (cbCommentalert == null) {
        break missingId;
      }

      id = R.id.tv_commentalert;
      AppCompatTextView tvCommentalert = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentalert == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogCommentAlertBinding((RelativeLayout) rootView, cbCommentalert,
          tvCommentalert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
