/*
 * Binds the activity_post_detail layout to typed fields. inflate expands the layout and hands its
 * root to bind. bind looks up 24 required views by id and passes them, with the root, to the
 * private constructor. The lookups run in a fixed order and stop at the first view not found. A
 * layout that lacks any of these ids therefore fails with a NullPointerException naming that id,
 * rather than producing a binding with null fields. The root must be a ConstraintLayout, because
 * bind casts it. Once built, the instance only holds these view references.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.AlignmentTextView;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is kept private and exposed through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editComment;

  @NonNull
  public final CircleImageView ivCmtAvator;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final AppCompatImageView ivScale;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ConstraintLayout layoutPostContent;

  @NonNull
  public final ConstraintLayout layoutPostMain;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RelativeLayout layoutScaleImage;

  @NonNull
  public final RelativeLayout layoutSendComment;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCommentCountSub;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final AlignmentTextView tvPostContent;

  @NonNull
  public final AppCompatTextView tvPostTime;

  @NonNull
  public final AppCompatTextView tvPosterName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final NovelActionBar viewActionBar;

  /**
   * Typed as plain View, so any view class with id view_typesetting_1 satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewTypesetting1;

  private ActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editComment, @NonNull CircleImageView ivCmtAvator,
      @NonNull ImageView ivLike, @NonNull ImageView ivReply, @NonNull AppCompatImageView ivScale,
      @NonNull AppCompatImageView ivSend, @NonNull ConstraintLayout layoutPostContent,
      @NonNull ConstraintLayout layoutPostMain, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RelativeLayout layoutScaleImage, @NonNull RelativeLayout layoutSendComment,
      @NonNull RelativeLayout rlLike, @NonNull RelativeLayout rlReply,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvGallery,
      @NonNull TextView tvCommentCount, @NonNull AppCompatTextView tvCommentCountSub,
      @NonNull TextView tvLikeCount, @NonNull AlignmentTextView tvPostContent,
      @NonNull AppCompatTextView tvPostTime, @NonNull AppCompatTextView tvPosterName,
      @NonNull AppCompatTextView tvTag, @NonNull NovelActionBar viewActionBar,
      @NonNull View viewTypesetting1) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.ivCmtAvator = ivCmtAvator;
    this.ivLike = ivLike;
    this.ivReply = ivReply;
    this.ivScale = ivScale;
    this.ivSend = ivSend;
    this.layoutPostContent = layoutPostContent;
    this.layoutPostMain = layoutPostMain;
    this.layoutRefresh = layoutRefresh;
    this.layoutScaleImage = layoutScaleImage;
    this.layoutSendComment = layoutSendComment;
    this.rlLike = rlLike;
    this.rlReply = rlReply;
    this.rvComment = rvComment;
    this.rvGallery = rvGallery;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountSub = tvCommentCountSub;
    this.tvLikeCount = tvLikeCount;
    this.tvPostContent = tvPostContent;
    this.tvPostTime = tvPostTime;
    this.tvPosterName = tvPosterName;
    this.tvTag = tvTag;
    this.viewActionBar = viewActionBar;
    this.viewTypesetting1 = viewTypesetting1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater does not turn the
   * root's layout_* attributes into LayoutParams.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false. This still builds LayoutParams from the
    // parent, but returns the inflated view itself. With true, LayoutInflater would return the
    // parent instead, and bind would receive the wrong root.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all id checks, so inflating and binding an existing view fail in the same way.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The view must be a ConstraintLayout for
   * the cast at the end.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it, skipping the
    // return. Lookups follow field order, so when several ids are missing, only the first one
    // checked is reported.
    missingId: {
      // Example: if edit_comment is found but iv_cmt_avator is not, the break leaves id equal to
      // R.id.iv_cmt_avator, and the message names that entry.
      id = R.id.edit_comment;
      // findChildViewById searches only the descendants of rootView, and its result is cast to the
      // declared type. A view found under the right id but of another class fails with a
      // ClassCastException, not the missing-view message.
      AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.iv_cmt_avator;
      CircleImageView ivCmtAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivCmtAvator == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      AppCompatImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout_post_content;
      ConstraintLayout layoutPostContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostContent == null) {
        break missingId;
      }

      id = R.id.layout_post_main;
      ConstraintLayout layoutPostMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostMain == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_scale_image;
      RelativeLayout layoutScaleImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutScaleImage == null) {
        break missingId;
      }

      id = R.id.layout_send_comment;
      RelativeLayout layoutSendComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendComment == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_sub;
      AppCompatTextView tvCommentCountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCountSub == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      AlignmentTextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_post_time;
      AppCompatTextView tvPostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTime == null) {
        break missingId;
      }

      id = R.id.tv_poster_name;
      AppCompatTextView tvPosterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_action_bar;
      NovelActionBar viewActionBar = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBar == null) {
        break missingId;
      }

      id = R.id.view_typesetting_1;
      View viewTypesetting1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTypesetting1 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws a ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPostDetailBinding((ConstraintLayout) rootView, editComment, ivCmtAvator,
          ivLike, ivReply, ivScale, ivSend, layoutPostContent, layoutPostMain, layoutRefresh,
          layoutScaleImage, layoutSendComment, rlLike, rlReply, rvComment, rvGallery, tvCommentCount,
          tvCommentCountSub, tvLikeCount, tvPostContent, tvPostTime, tvPosterName, tvTag,
          viewActionBar, viewTypesetting1);
    }
    // id still holds the lookup that failed. getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required id fail at bind time, instead of later when
    // the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
