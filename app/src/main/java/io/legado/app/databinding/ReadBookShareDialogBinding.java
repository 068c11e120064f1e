/*
 * Keeps typed references into the read_book_share_dialog layout: two buttons, a close icon, a text
 * view, an inner ConstraintLayout and the ConstraintLayout root itself. The inflate overloads
 * build the tree and pass it to bind, which resolves each child by id in a fixed order and stops
 * at the first one that is absent. Once a binding is built, its fields never change.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ReadBookShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnImmediatelyListen;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ConstraintLayout clReadBookShareBg;

  /**
   * The same object that getRoot returns; bind takes it from the root and does not look it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout clShareAll;

  @NonNull
  public final ImageView ivShareClose;

  @NonNull
  public final TextView tvFreeDay;

  private ReadBookShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnImmediatelyListen, @NonNull Button btnShare,
      @NonNull ConstraintLayout clReadBookShareBg, @NonNull ConstraintLayout clShareAll,
      @NonNull ImageView ivShareClose, @NonNull TextView tvFreeDay) {
    this.rootView = rootView;
    this.btnImmediatelyListen = btnImmediatelyListen;
    this.btnShare = btnShare;
    this.clReadBookShareBg = clReadBookShareBg;
    this.clShareAll = clShareAll;
    this.ivShareClose = ivShareClose;
    this.tvFreeDay = tvFreeDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadBookShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadBookShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent only supplies layout params; attaching is done by addView
    // below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.read_book_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadBookShareDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_immediately_listen;
      Button btnImmediatelyListen = ViewBindings.findChildViewById(rootView, id);
      if (btnImmediatelyListen == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_read_book_share_bg;
      ConstraintLayout clReadBookShareBg = ViewBindings.findChildViewById(rootView, id);
      if (clReadBookShareBg == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches the root's children, not the
      // root itself. Because of that, clShareAll can never be reported missing, and a root that is
      // not a ConstraintLayout throws ClassCastException here, before iv_share_close and
      // tv_free_day are checked.
      ConstraintLayout clShareAll = (ConstraintLayout) rootView;

      id = R.id.iv_share_close;
      ImageView ivShareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShareClose == null) {
        break missingId;
      }

      id = R.id.tv_free_day;
      TextView tvFreeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clShareAll, so both fields refer to
      // one view.
      return new ReadBookShareDialogBinding((ConstraintLayout) rootView, btnImmediatelyListen,
          btnShare, clReadBookShareBg, clShareAll, ivShareClose, tvFreeDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
