/*
 * Binds the unlock_new_chapter_share_dialog layout and keeps three of its children as fields: two
 * image views and a rounded text view under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and end in bind. bind looks each child up by id and either builds the binding
 * through the private constructor or throws on the first missing view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class UnlockNewChapterShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseUnlockDialog;

  @NonNull
  public final ImageView ivUnlockShareContent;

  @NonNull
  public final RoundTextView tvUnlockShare;

  private UnlockNewChapterShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseUnlockDialog, @NonNull ImageView ivUnlockShareContent,
      @NonNull RoundTextView tvUnlockShare) {
    this.rootView = rootView;
    this.ivCloseUnlockDialog = ivCloseUnlockDialog;
    this.ivUnlockShareContent = ivUnlockShareContent;
    this.tvUnlockShare = tvUnlockShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockNewChapterShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockNewChapterShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a parent only supplies layout params; addView below
    // attaches by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.unlock_new_chapter_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockNewChapterShareDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      // Looked up first, so a tree lacking both image views reports iv_close_unlock_dialog.
      id = R.id.iv_close_unlock_dialog;
      ImageView ivCloseUnlockDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseUnlockDialog == null) {
        break missingId;
      }

      id = R.id.iv_unlock_share_content;
      ImageView ivUnlockShareContent = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockShareContent == null) {
        break missingId;
      }

      id = R.id.tv_unlock_share;
      RoundTextView tvUnlockShare = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockShare == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws ClassCastException even though all three
      // views were found.
      return new UnlockNewChapterShareDialogBinding((ConstraintLayout) rootView,
          ivCloseUnlockDialog, ivUnlockShareContent, tvUnlockShare);
    }
    // The id kept from the failed lookup is turned into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
