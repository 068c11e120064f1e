/*
 * Binds the nv_dialog_comment_reply layout to typed fields, so callers reach its root and ten
 * child views without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each required child by id and throws if any is absent. Only then
 * does it call the private constructor. Every instance therefore holds non-null references into
 * one inflated tree, fixed for the object's life.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.CommentStyleView;
import io.legado.app.xnovel.work.ui.widgets.like.view.LikeAnimationLayout;

public final class NvDialogCommentReplyBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached through getRoot, which is the single
   * accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clCommentReplyMain;

  @NonNull
  public final CommentStyleView csvCommentReplyMain;

  @NonNull
  public final AppCompatEditText etCommentReply;

  @NonNull
  public final AppCompatImageView ivCommentReplyClose;

  @NonNull
  public final AppCompatImageView ivCommentReplySend;

  @NonNull
  public final LikeAnimationLayout lalCommentReplyDialog;

  @NonNull
  public final RelativeLayout rlCommentReply;

  @NonNull
  public final RelativeLayout rlCommentReplyBottom;

  @NonNull
  public final RecyclerView rvCommentReply;

  @NonNull
  public final SmartRefreshLayout srlCommentReply;

  @NonNull
  public final AppCompatTextView tvCommentReplyCount;

  /**
   * Private so that only bind can build an instance, and only after every reference has been
   * checked non-null.
   */
  private NvDialogCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentReplyMain, @NonNull CommentStyleView csvCommentReplyMain,
      @NonNull AppCompatEditText etCommentReply, @NonNull AppCompatImageView ivCommentReplyClose,
      @NonNull AppCompatImageView ivCommentReplySend,
      @NonNull LikeAnimationLayout lalCommentReplyDialog,
      @NonNull RelativeLayout rlCommentReply, @NonNull RelativeLayout rlCommentReplyBottom,
      @NonNull RecyclerView rvCommentReply, @NonNull SmartRefreshLayout srlCommentReply,
      @NonNull AppCompatTextView tvCommentReplyCount) {
    this.rootView = rootView;
    this.clCommentReplyMain = clCommentReplyMain;
    this.csvCommentReplyMain = csvCommentReplyMain;
    this.etCommentReply = etCommentReply;
    this.ivCommentReplyClose = ivCommentReplyClose;
    this.ivCommentReplySend = ivCommentReplySend;
    this.lalCommentReplyDialog = lalCommentReplyDialog;
    this.rlCommentReply = rlCommentReply;
    this.rlCommentReplyBottom = rlCommentReplyBottom;
    this.rvCommentReply = rvCommentReply;
    this.srlCommentReply = srlCommentReply;
    this.tvCommentReplyCount = tvCommentReplyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so its layout_
    // attributes are dropped until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_ attributes become layout parameters of
    // the parent's type. Attachment is always deferred to the explicit addView below, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.nv_dialog_comment_reply, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingInflatedId")
  @NonNull
  public static NvDialogCommentReplyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException before any child is checked.
      ConstraintLayout clCommentReplyMain = (ConstraintLayout) rootView;

      id = R.id.csv_comment_reply_main;
      // Lookups run in a fixed order and stop at the first null, so when several views are missing
      // only the earliest in this order is reported.
      CommentStyleView csvCommentReplyMain = ViewBindings.findChildViewById(rootView, id);
      if (csvCommentReplyMain == null) {
        break missingId;
      }

      id = R.id.et_comment_reply;
      AppCompatEditText etCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (etCommentReply == null) {
        break missingId;
      }

      id = R.id.iv_comment_reply_close;
      AppCompatImageView ivCommentReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentReplyClose == null) {
        break missingId;
      }

      id = R.id.iv_comment_reply_send;
      AppCompatImageView ivCommentReplySend = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentReplySend == null) {
        break missingId;
      }

      id = R.id.lal_comment_reply_dialog;
      LikeAnimationLayout lalCommentReplyDialog = ViewBindings.findChildViewById(rootView, id);
      if (lalCommentReplyDialog == null) {
        break missingId;
      }

      id = R.id.rl_comment_reply;
      RelativeLayout rlCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentReply == null) {
        break missingId;
      }

      id = R.id.rl_comment_reply_bottom;
      RelativeLayout rlCommentReplyBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentReplyBottom == null) {
        break missingId;
      }

      id = R.id.rv_comment_reply;
      RecyclerView rvCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentReply == null) {
        break missingId;
      }

      id = R.id.srl_comment_reply;
      SmartRefreshLayout srlCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (srlCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_count;
      AppCompatTextView tvCommentReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, which is what justifies the NonNull
      // annotations on every field.
      return new NvDialogCommentReplyBinding((ConstraintLayout) rootView, clCommentReplyMain,
          csvCommentReplyMain, etCommentReply, ivCommentReplyClose, ivCommentReplySend,
          lalCommentReplyDialog, rlCommentReply, rlCommentReplyBottom, rvCommentReply,
          srlCommentReply, tvCommentReplyCount);
    }
    // Reached only through a break. For example, if every view before rv_comment_reply is found
    // but that RecyclerView is not, id equals R.id.rv_comment_reply. The message then ends with a
    // name of the form package:id/rv_comment_reply, and srl_comment_reply and
    // tv_comment_reply_count are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
