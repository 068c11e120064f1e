/*
 * Wraps the item_post_comment layout, whose root is a ConstraintLayout, in an object holding
 * fifteen typed child views, among them nested ConstraintLayout and RelativeLayout containers,
 * image and text views, an AlignmentTextView and one plain View. Both inflate overloads end in
 * bind, which looks each child up by id in a fixed order and hands them all to the private
 * constructor only when none is missing. The first missing id stops the search and becomes a
 * NullPointerException naming that id, so a layout that drops or renames a view fails at bind time
 * rather than later when a field is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.AlignmentTextView;

public final class ItemPostCommentBinding implements ViewBinding {
    /**
     * The root the layout was inflated into; getRoot returns it, and it is a separate object from
     * the nested layoutCommentContent even though both are ConstraintLayouts.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A CircleImageView from the roundcorners library, looked up under iv_cmt_avator.
     */
    @NonNull
    public final CircleImageView ivCmtAvator;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivReply;

    /**
     * A ConstraintLayout nested inside the root, found by id like every other child rather than
     * being the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutCommentContent;

    @NonNull
    public final RelativeLayout layoutRecentReply;

    @NonNull
    public final RelativeLayout rlLike;

    @NonNull
    public final RelativeLayout rlReply;

    /**
     * Typed as the app's own AlignmentTextView, so the layout must declare that class at
     * tv_comment_content or bind fails with ClassCastException.
     */
    @NonNull
    public final AlignmentTextView tvCommentContent;

    @NonNull
    public final AppCompatTextView tvCommentDate;

    @NonNull
    public final AppCompatTextView tvCommentUserName;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final AppCompatTextView tvRecentReply;

    @NonNull
    public final AppCompatTextView tvReplayMore;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final View viewDivider;

    /**
     * Private; bind is its only caller and supplies the root plus fifteen views, each already
     * checked for null.
     */
    private ItemPostCommentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CircleImageView ivCmtAvator,
                                   @NonNull ImageView ivLike,
                                   @NonNull ImageView ivReply,
                                   @NonNull ConstraintLayout layoutCommentContent,
                                   @NonNull RelativeLayout layoutRecentReply,
                                   @NonNull RelativeLayout rlLike,
                                   @NonNull RelativeLayout rlReply,
                                   @NonNull AlignmentTextView tvCommentContent,
                                   @NonNull AppCompatTextView tvCommentDate,
                                   @NonNull AppCompatTextView tvCommentUserName,
                                   @NonNull TextView tvLikeCount,
                                   @NonNull AppCompatTextView tvRecentReply,
                                   @NonNull AppCompatTextView tvReplayMore,
                                   @NonNull TextView tvReplyCount,
                                   @NonNull View viewDivider) {
        this.rootView = rootView;
        this.ivCmtAvator = ivCmtAvator;
        this.ivLike = ivLike;
        this.ivReply = ivReply;
        this.layoutCommentContent = layoutCommentContent;
        this.layoutRecentReply = layoutRecentReply;
        this.rlLike = rlLike;
        this.rlReply = rlReply;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentDate = tvCommentDate;
        this.tvCommentUserName = tvCommentUserName;
        this.tvLikeCount = tvLikeCount;
        this.tvRecentReply = tvRecentReply;
        this.tvReplayMore = tvReplayMore;
        this.tvReplyCount = tvReplyCount;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, because LayoutInflater would then return the parent
        // and bind would try to cast the parent; the root is added by hand instead. When
        // attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.item_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostCommentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Lookups run in this fixed order and stop at the first miss, so when iv_like and
        // view_divider are both absent only iv_like is reported.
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

            id = R.id.layout_comment_content;
            // findChildViewById is generic, so the cast to ConstraintLayout happens at this
            // assignment; a view of another class under this id throws ClassCastException instead
            // of breaking to the missing-id report.
            ConstraintLayout layoutCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommentContent == null) {
                break missingId;
            }

            id = R.id.layout_recent_reply;
            RelativeLayout layoutRecentReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentReply == null) {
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

            id = R.id.tv_comment_content;
            AlignmentTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_date;
            AppCompatTextView tvCommentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentDate == null) {
                break missingId;
            }

            id = R.id.tv_comment_user_name;
            AppCompatTextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentUserName == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_recent_reply;
            AppCompatTextView tvRecentReply = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentReply == null) {
                break missingId;
            }

            id = R.id.tv_replay_more;
            AppCompatTextView tvReplayMore = ViewBindings.findChildViewById(rootView, id);
            if (tvReplayMore == null) {
                break missingId;
            }

            id = R.id.tv_reply_count;
            TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyCount == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new ItemPostCommentBinding((ConstraintLayout) rootView, ivCmtAvator, ivLike,
                    ivReply, layoutCommentContent, layoutRecentReply, rlLike, rlReply,
                    tvCommentContent, tvCommentDate, tvCommentUserName, tvLikeCount, tvRecentReply,
                    tvReplayMore, tvReplyCount, viewDivider);
        }
        // Only reached by a break; getResourceName maps the failing int id to a name, for example
        // one ending in id/tv_comment_date, for the message, and itself throws if these resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
