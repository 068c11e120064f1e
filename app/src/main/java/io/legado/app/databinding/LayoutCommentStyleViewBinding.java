/*
 * Gives typed references to the views of the layout_comment_style_view layout, so callers reach
 * each child without repeated id lookups. Both inflate overloads end in bind, and callers may also
 * call bind directly on a root they inflated themselves. bind fetches every required child by id,
 * checks each one, and only then builds the instance through the private constructor. The root
 * must be a RelativeLayout, and it also serves as rlCmt. All references are final, so a built
 * instance never changes which views it points to.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.AlignmentTextView;

public final class LayoutCommentStyleViewBinding implements ViewBinding {
    /**
     * The root passed to bind. The same object is also exposed as rlCmt, because bind casts the
     * root for that field instead of looking up a child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivCmtAvator;

    @NonNull
    public final AppCompatImageView ivCmtBlock;

    @NonNull
    public final ImageView ivCmtLike;

    /**
     * Not a separate child: bind assigns the root itself here, so rlCmt and getRoot() return one
     * and the same object.
     */
    @NonNull
    public final RelativeLayout rlCmt;

    @NonNull
    public final RelativeLayout rlCmtContent;

    @NonNull
    public final RelativeLayout rlCmtCopy;

    @NonNull
    public final RelativeLayout rlCmtLike;

    @NonNull
    public final AlignmentTextView tvCmtContent;

    @NonNull
    public final AppCompatTextView tvCmtDelete;

    @NonNull
    public final AppCompatTextView tvCmtDes;

    @NonNull
    public final RoundTextView tvCmtExpand;

    @NonNull
    public final TextView tvCmtLikeCount;

    @NonNull
    public final AppCompatTextView tvCmtNick;

    @NonNull
    public final AlignmentTextView tvCmtTag;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private LayoutCommentStyleViewBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView ivCmtAvator, @NonNull AppCompatImageView ivCmtBlock,
            @NonNull ImageView ivCmtLike, @NonNull RelativeLayout rlCmt,
            @NonNull RelativeLayout rlCmtContent, @NonNull RelativeLayout rlCmtCopy,
            @NonNull RelativeLayout rlCmtLike, @NonNull AlignmentTextView tvCmtContent,
            @NonNull AppCompatTextView tvCmtDelete, @NonNull AppCompatTextView tvCmtDes,
            @NonNull RoundTextView tvCmtExpand, @NonNull TextView tvCmtLikeCount,
            @NonNull AppCompatTextView tvCmtNick, @NonNull AlignmentTextView tvCmtTag) {
        this.rootView = rootView;
        this.ivCmtAvator = ivCmtAvator;
        this.ivCmtBlock = ivCmtBlock;
        this.ivCmtLike = ivCmtLike;
        this.rlCmt = rlCmt;
        this.rlCmtContent = rlCmtContent;
        this.rlCmtCopy = rlCmtCopy;
        this.rlCmtLike = rlCmtLike;
        this.tvCmtContent = tvCmtContent;
        this.tvCmtDelete = tvCmtDelete;
        this.tvCmtDes = tvCmtDes;
        this.tvCmtExpand = tvCmtExpand;
        this.tvCmtLikeCount = tvCmtLikeCount;
        this.tvCmtNick = tvCmtNick;
        this.tvCmtTag = tvCmtTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentStyleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentStyleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With it true, inflate would return the parent instead
        // of the layout's own root, and bind would then search the wrong view. A non-null parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.layout_comment_style_view, parent, false);
        // Attaching is a separate step. With attachToParent true, parent must be non-null,
        // otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentStyleViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single failure exit. Each failed lookup breaks to the code
        // after the block, and only the full success path returns from inside it.
        missingId: {
            id = R.id.iv_cmt_avator;
            // findChildViewById returns a generic type. If the view under this id is not a
            // CircleImageView, the implicit cast throws ClassCastException rather than yielding
            // null. The same holds for every typed lookup below.
            CircleImageView ivCmtAvator = ViewBindings.findChildViewById(rootView, id);
            if (ivCmtAvator == null) {
                break missingId;
            }

            id = R.id.iv_cmt_block;
            AppCompatImageView ivCmtBlock = ViewBindings.findChildViewById(rootView, id);
            if (ivCmtBlock == null) {
                break missingId;
            }

            id = R.id.iv_cmt_like;
            ImageView ivCmtLike = ViewBindings.findChildViewById(rootView, id);
            if (ivCmtLike == null) {
                break missingId;
            }

            // Taken by casting the root, not by lookup. A root that is not a RelativeLayout throws
            // ClassCastException here, after the first three lookups and before the rest.
            RelativeLayout rlCmt = (RelativeLayout) rootView;

            id = R.id.rl_cmt_content;
            RelativeLayout rlCmtContent = ViewBindings.findChildViewById(rootView, id);
            if (rlCmtContent == null) {
                break missingId;
            }

            id = R.id.rl_cmt_copy;
            RelativeLayout rlCmtCopy = ViewBindings.findChildViewById(rootView, id);
            if (rlCmtCopy == null) {
                break missingId;
            }

            id = R.id.rl_cmt_like;
            RelativeLayout rlCmtLike = ViewBindings.findChildViewById(rootView, id);
            if (rlCmtLike == null) {
                break missingId;
            }

            id = R.id.tv_cmt_content;
            AlignmentTextView tvCmtContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtContent == null) {
                break missingId;
            }

            id = R.id.tv_cmt_delete;
            AppCompatTextView tvCmtDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtDelete == null) {
                break missingId;
            }

            id = R.id.tv_cmt_des;
            AppCompatTextView tvCmtDes = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtDes == null) {
                break missingId;
            }

            id = R.id.tv_cmt_expand;
            RoundTextView tvCmtExpand = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtExpand == null) {
                break missingId;
            }

            id = R.id.tv_cmt_like_count;
            TextView tvCmtLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_cmt_nick;
            AppCompatTextView tvCmtNick = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtNick == null) {
                break missingId;
            }

            id = R.id.tv_cmt_tag;
            AlignmentTextView tvCmtTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCmtTag == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, which is why rootView and rlCmt end
            // up as the same object.
            return new LayoutCommentStyleViewBinding((RelativeLayout) rootView, ivCmtAvator,
                    ivCmtBlock, ivCmtLike, rlCmt, rlCmtContent, rlCmtCopy, rlCmtLike, tvCmtContent, tvCmtDelete, tvCmtDes, tvCmtExpand, tvCmtLikeCount, tvCmtNick, tvCmtTag);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so no caller ever holds a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
