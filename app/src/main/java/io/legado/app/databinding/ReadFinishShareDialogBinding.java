/*
 * Binds the read_finish_share_dialog layout and holds five of its children: a rounded close image,
 * an image, two text views and a button. The inflate overloads inflate the layout and delegate to
 * bind, which finds every child by id in a fixed order and fails on the first one missing. The
 * constructor is reached only from bind, so every field of an instance is set to a view that was
 * found.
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

import com.kproduce.roundcorners.RoundImageView;

import io.legado.app.R;

public final class ReadFinishShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCloseDialog;

  @NonNull
  public final ImageView ivReadFinish;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvReadFinshTitle;

  /**
   * Typed and cast as a Button even though its id starts with tv; code that only needs TextView
   * methods still works on it, because Button extends TextView.
   */
  @NonNull
  public final Button tvShare;

  private ReadFinishShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCloseDialog, @NonNull ImageView ivReadFinish,
      @NonNull TextView tvChannel, @NonNull TextView tvReadFinshTitle, @NonNull Button tvShare) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivReadFinish = ivReadFinish;
    this.tvChannel = tvChannel;
    this.tvReadFinshTitle = tvReadFinshTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadFinishShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadFinishShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that a given parent only provides layout params; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.read_finish_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadFinishShareDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      // Checked first, so a tree missing both iv_close_dialog and tv_share reports
      // iv_close_dialog.
      id = R.id.iv_close_dialog;
      RoundImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_read_finish;
      ImageView ivReadFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFinish == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_read_finsh_title;
      TextView tvReadFinshTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReadFinshTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      Button tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws ClassCastException after all five
      // lookups have succeeded.
      return new ReadFinishShareDialogBinding((ConstraintLayout) rootView, ivCloseDialog,
          ivReadFinish, tvChannel, tvReadFinshTitle, tvShare);
    }
    // getResourceName gives the full package:type/entry name, so the message names the id in that
    // form, not as the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
