/*
 * Gives typed access to the eight child views of a comic_cache_item row, whose root is a
 * ConstraintLayout. inflate creates the row, adds it to a parent if asked, and passes the new root
 * to bind. bind resolves each child by ID in a fixed order and builds the object only when every
 * one was found. Every field is final and set once in the private constructor, so re-inflating a
 * row means building a new binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class ComicCacheItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivComicCacheItem;

    @NonNull
    public final ImageView ivComicCacheItemCancel;

    @NonNull
    public final ProgressBar pbComicCacheItem;

    @NonNull
    public final RelativeLayout rlComicCacheItemProgress;

    @NonNull
    public final RoundTextView tvComicCacheItemClear;

    @NonNull
    public final TextView tvComicCacheItemName;

    @NonNull
    public final TextView tvComicCacheItemProgress;

    @NonNull
    public final TextView tvComicCacheItemSize;

    /**
     * Only bind calls this, after checking each view for null.
     */
    private ComicCacheItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivComicCacheItem, @NonNull ImageView ivComicCacheItemCancel,
            @NonNull ProgressBar pbComicCacheItem, @NonNull RelativeLayout rlComicCacheItemProgress,
            @NonNull RoundTextView tvComicCacheItemClear, @NonNull TextView tvComicCacheItemName,
            @NonNull TextView tvComicCacheItemProgress, @NonNull TextView tvComicCacheItemSize) {
        this.rootView = rootView;
        this.ivComicCacheItem = ivComicCacheItem;
        this.ivComicCacheItemCancel = ivComicCacheItemCancel;
        this.pbComicCacheItem = pbComicCacheItem;
        this.rlComicCacheItemProgress = rlComicCacheItemProgress;
        this.tvComicCacheItemClear = tvComicCacheItemClear;
        this.tvComicCacheItemName = tvComicCacheItemName;
        this.tvComicCacheItemProgress = tvComicCacheItemProgress;
        this.tvComicCacheItemSize = tvComicCacheItemSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComicCacheItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.comic_cache_item, parent, false);
        // When this flag is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches under the new row root, not under the parent.
        return bind(root);
    }

    @NonNull
    public static ComicCacheItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so after a break it names the first view not found.
        // For example, if the image, cancel icon and progress bar are present but
        // rl_comic_cache_item_progress is not, id is left at that ID and the clear, name, progress
        // and size lookups are skipped.
        missingId: {
            id = R.id.iv_comic_cache_item;
            ImageView ivComicCacheItem = ViewBindings.findChildViewById(rootView, id);
            if (ivComicCacheItem == null) {
                break missingId;
            }

            id = R.id.iv_comic_cache_item_cancel;
            ImageView ivComicCacheItemCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivComicCacheItemCancel == null) {
                break missingId;
            }

            id = R.id.pb_comic_cache_item;
            ProgressBar pbComicCacheItem = ViewBindings.findChildViewById(rootView, id);
            if (pbComicCacheItem == null) {
                break missingId;
            }

            id = R.id.rl_comic_cache_item_progress;
            RelativeLayout rlComicCacheItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlComicCacheItemProgress == null) {
                break missingId;
            }

            id = R.id.tv_comic_cache_item_clear;
            // The generic lookup is assigned to a RoundTextView, so a view of another class under
            // this ID throws ClassCastException here rather than breaking out.
            RoundTextView tvComicCacheItemClear = ViewBindings.findChildViewById(rootView, id);
            if (tvComicCacheItemClear == null) {
                break missingId;
            }

            id = R.id.tv_comic_cache_item_name;
            TextView tvComicCacheItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvComicCacheItemName == null) {
                break missingId;
            }

            id = R.id.tv_comic_cache_item_progress;
            TextView tvComicCacheItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvComicCacheItemProgress == null) {
                break missingId;
            }

            id = R.id.tv_comic_cache_item_size;
            TextView tvComicCacheItemSize = ViewBindings.findChildViewById(rootView, id);
            if (tvComicCacheItemSize == null) {
                break missingId;
            }

            // This line is reached only with all eight views non-null. A root that is not a
            // ConstraintLayout fails this cast.
            return new ComicCacheItemBinding((ConstraintLayout) rootView, ivComicCacheItem,
                    ivComicCacheItemCancel, pbComicCacheItem, rlComicCacheItemProgress,
                    tvComicCacheItemClear, tvComicCacheItemName, tvComicCacheItemProgress,
                    tvComicCacheItemSize);
        }
        // The leftover id becomes its resource name, so the NullPointerException thrown from bind
        // names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
