/*
 * Holds typed references to the views of the item_post_main layout so callers can reach them
 * without repeated lookups. The static inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds each required child by id and hands all of them to the private
 * constructor, and any absent child aborts binding with an exception naming its resource. Once
 * built, the object does not change: every field is final and getRoot returns the same root view
 * each time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.activitys.circle.PostContentTextView;

public final class ItemPostMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivCmtAvator;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ConstraintLayout layoutPostContent;

  @NonNull
  public final RelativeLayout layoutRecentComment;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlReply;

  /**
   * No adapter or layout manager is set by this class; callers attach them.
   */
  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final AppCompatTextView tvFirstReply;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Declared with the app's own PostContentTextView type, so the layout must use that class for
   * this id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PostContentTextView tvPostContent;

  @NonNull
  public final AppCompatTextView tvPostTag;

  @NonNull
  public final AppCompatTextView tvPostTime;

  @NonNull
  public final AppCompatTextView tvPosterName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final AppCompatTextView tvReplyMore;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ItemPostMainBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivCmtAvator,
                              @NonNull ImageView ivLike, @NonNull ImageView ivReply,
                              @NonNull ConstraintLayout layoutPostContent,
                              @NonNull RelativeLayout layoutRecentComment,
                              @NonNull RelativeLayout rlLike, @NonNull RelativeLayout rlReply,
                              @NonNull RecyclerView rvGallery,
                              @NonNull AppCompatTextView tvFirstReply, @NonNull TextView tvLikeCount,
                              @NonNull PostContentTextView tvPostContent,
                              @NonNull AppCompatTextView tvPostTag,
                              @NonNull AppCompatTextView tvPostTime,
                              @NonNull AppCompatTextView tvPosterName, @NonNull TextView tvReplyCount,
                              @NonNull AppCompatTextView tvReplyMore) {
    this.rootView = rootView;
    this.ivCmtAvator = ivCmtAvator;
    this.ivLike = ivLike;
    this.ivReply = ivReply;
    this.layoutPostContent = layoutPostContent;
    this.layoutRecentComment = layoutRecentComment;
    this.rlLike = rlLike;
    this.rlReply = rlReply;
    this.rvGallery = rvGallery;
    this.tvFirstReply = tvFirstReply;
    this.tvLikeCount = tvLikeCount;
    this.tvPostContent = tvPostContent;
    this.tvPostTag = tvPostTag;
    this.tvPostTime = tvPostTime;
    this.tvPosterName = tvPosterName;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyMore = tvReplyMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ItemPostMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit the container even though the
   * view is not attached during inflation. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static ItemPostMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.item_post_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the sixteen child views in a fixed order, from iv_cmt_avator to tv_reply_more, and
   * stops at the first one absent from the tree.
   */
  @NonNull
  public static ItemPostMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched; after a break it still names the view that was not
    // found, which the error message uses.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the exception
    // below; the return inside it is the only success path.
    missingId: {
      id = R.id.iv_cmt_avator;
      // findChildViewById searches the children of rootView and their subtrees for the id and
      // returns null when none matches; a view of the wrong class fails on this assignment
      // instead.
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

      id = R.id.layout_post_content;
      ConstraintLayout layoutPostContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostContent == null) {
        break missingId;
      }

      id = R.id.layout_recent_comment;
      RelativeLayout layoutRecentComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentComment == null) {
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

      id = R.id.rv_gallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_first_reply;
      AppCompatTextView tvFirstReply = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstReply == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      PostContentTextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_post_tag;
      AppCompatTextView tvPostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTag == null) {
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

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_more;
      AppCompatTextView tvReplyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyMore == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemPostMainBinding((ConstraintLayout) rootView, ivCmtAvator, ivLike, ivReply,
          layoutPostContent, layoutRecentComment, rlLike, rlReply, rvGallery, tvFirstReply,
          tvLikeCount, tvPostContent, tvPostTag, tvPostTime, tvPosterName, tvReplyCount,
          tvReplyMore);
    }
    // getResourceName turns the failed id into its full name, of the form package:id/rv_gallery if
    // rvGallery was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than a partial binding returned, so no field of a built
    // binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
