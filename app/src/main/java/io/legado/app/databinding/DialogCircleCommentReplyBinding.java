/*
 * Binds the dialog_circle_comment_reply layout to typed fields: inflate produces the tree, and
 * bind resolves each child by id before the private constructor stores them. The root itself
 * doubles as the clCommentReplyMain field. The child at layout_comment_main is wrapped in its own
 * ItemPostCommentBinding, so callers reach that item's views through a second binding object. A
 * missing child stops bind at the first absent id and throws a NullPointerException naming it.
 */
package io.legado.app.databinding;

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
import io.legado.app.xnovel.work.ui.widgets.like.view.LikeAnimationLayout;

public final class DialogCircleCommentReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout clCommentReplyMain;

  @NonNull
  public final AppCompatEditText etCommentReply;

  @NonNull
  public final AppCompatImageView ivCommentReplyClose;

  @NonNull
  public final AppCompatImageView ivCommentReplySend;

  @NonNull
  public final LikeAnimationLayout lalCommentReplyDialog;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * layout_comment_main.
   */
  @NonNull
  public final ItemPostCommentBinding layoutCommentMain;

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
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null.
   */
  private DialogCircleCommentReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentReplyMain, @NonNull AppCompatEditText etCommentReply,
      @NonNull AppCompatImageView ivCommentReplyClose,
      @NonNull AppCompatImageView ivCommentReplySend,
      @NonNull LikeAnimationLayout lalCommentReplyDialog,
      @NonNull ItemPostCommentBinding layoutCommentMain, @NonNull RelativeLayout rlCommentReply,
      @NonNull RelativeLayout rlCommentReplyBottom, @NonNull RecyclerView rvCommentReply,
      @NonNull SmartRefreshLayout srlCommentReply, @NonNull AppCompatTextView tvCommentReplyCount) {
    this.rootView = rootView;
    this.clCommentReplyMain = clCommentReplyMain;
    this.etCommentReply = etCommentReply;
    this.ivCommentReplyClose = ivCommentReplyClose;
    this.ivCommentReplySend = ivCommentReplySend;
    this.lalCommentReplyDialog = lalCommentReplyDialog;
    this.layoutCommentMain = layoutCommentMain;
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
  public static DialogCircleCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCircleCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. With attach set
    // to false the call returns the inflated root, which bind needs; attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_circle_comment_reply, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCircleCommentReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clCommentReplyMain = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even if children would be missing too.
    int id;
    // Every failed lookup breaks out of this block to the throw below, leaving id set to the
    // constant that was not found.
    missingId: {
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

      id = R.id.layout_comment_main;
      View layoutCommentMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentMain == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked. If a later lookup fails, that binding is dropped when the exception is thrown.
      ItemPostCommentBinding binding_layoutCommentMain = ItemPostCommentBinding.bind(layoutCommentMain);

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

      // Reached only after all ten child lookups succeed; layoutCommentMain receives the nested
      // binding, not the raw view.
      return new DialogCircleCommentReplyBinding((ConstraintLayout) rootView, clCommentReplyMain,
          etCommentReply, ivCommentReplyClose, ivCommentReplySend, lalCommentReplyDialog,
          binding_layoutCommentMain, rlCommentReply, rlCommentReplyBottom, rvCommentReply,
          srlCommentReply, tvCommentReplyCount);
    }
    // If, say, et_comment_reply is absent, the first break fires with id still set to its
    // constant, and getResourceName turns that into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
