/*
 * Wraps the item_post_detail layout, a ConstraintLayout root, in an object with twelve typed child
 * references, including a RecyclerView and a nested ConstraintLayout. Callers inflate through
 * either overload or bind an existing root; every path ends in bind, which finds each child by id
 * in a set order and builds the object only if all twelve are present. Several ids here, such as
 * iv_cmt_avator, iv_like and rl_reply, are the same ones item_post_comment uses, but the two
 * bindings search different layouts and share no state.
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
import io.legado.app.xnovel.work.ui.widgets.AlignmentTextView;

public final class ItemPostDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated root itself, not a view found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView ivCmtAvator;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivReply;

    /**
     * Found by id under the root like the other children, so it is a different ConstraintLayout
     * from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutPostContent;

    @NonNull
    public final RelativeLayout rlLike;

    @NonNull
    public final RelativeLayout rlReply;

    /**
     * Only the RecyclerView reference is held; this binding sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final TextView tvLikeCount;

    /**
     * Declared as the app's AlignmentTextView, so the view at tv_post_content must be that class.
     */
    @NonNull
    public final AlignmentTextView tvPostContent;

    @NonNull
    public final AppCompatTextView tvPostTime;

    @NonNull
    public final AppCompatTextView tvPosterName;

    @NonNull
    public final TextView tvReplyCount;

    /**
     * Private so that instances come only from bind, which passes every child after checking it is
     * non-null.
     */
    private ItemPostDetailBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CircleImageView ivCmtAvator,
                                  @NonNull ImageView ivLike,
                                  @NonNull ImageView ivReply,
                                  @NonNull ConstraintLayout layoutPostContent,
                                  @NonNull RelativeLayout rlLike,
                                  @NonNull RelativeLayout rlReply,
                                  @NonNull RecyclerView rvGallery,
                                  @NonNull TextView tvLikeCount,
                                  @NonNull AlignmentTextView tvPostContent,
                                  @NonNull AppCompatTextView tvPostTime,
                                  @NonNull AppCompatTextView tvPosterName,
                                  @NonNull TextView tvReplyCount) {
        this.rootView = rootView;
        this.ivCmtAvator = ivCmtAvator;
        this.ivLike = ivLike;
        this.ivReply = ivReply;
        this.layoutPostContent = layoutPostContent;
        this.rlLike = rlLike;
        this.rlReply = rlReply;
        this.rvGallery = rvGallery;
        this.tvLikeCount = tvLikeCount;
        this.tvPostContent = tvPostContent;
        this.tvPostTime = tvPostTime;
        this.tvPosterName = tvPosterName;
        this.tvReplyCount = tvReplyCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false because LayoutInflater returns the parent when attaching, and
        // bind must receive the layout's own root; addView then attaches it when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // The first lookup that returns null ends the block, so if rv_gallery and tv_reply_count
        // were both absent the exception would name rv_gallery.
        missingId:
        {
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

            id = R.id.layout_post_content;
            ConstraintLayout layoutPostContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostContent == null) {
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
            // The generic lookup casts to RecyclerView at this assignment, so a different view
            // class at rv_gallery throws ClassCastException instead of a missing-id report.
            RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
            if (rvGallery == null) {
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

            id = R.id.tv_reply_count;
            TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyCount == null) {
                break missingId;
            }

            // Reached only when all twelve views were found; the cast requires a ConstraintLayout
            // root.
            return new ItemPostDetailBinding((ConstraintLayout) rootView, ivCmtAvator, ivLike,
                    ivReply, layoutPostContent, rlLike, rlReply, rvGallery, tvLikeCount,
                    tvPostContent, tvPostTime, tvPosterName, tvReplyCount);
        }
        // getResourceName turns the int id left over from the failed step into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
