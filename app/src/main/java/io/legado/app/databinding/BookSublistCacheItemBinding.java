/*
 * Holds typed references to the seven child views of a book_sublist_cache_item row, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by ID and only then creates an instance through the private
 * constructor. Callers then read the public fields and use getRoot to place the row. Every field
 * is final and set once, so a binding always points at the views found when it was bound.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * There is one instance per inflated row, and it keeps no link to the inflater or the parent, only
 * to the views found at bind time.
 */
public final class BookSublistCacheItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSubcacheitemCancel;

    @NonNull
    public final ProgressBar pbSubcacheitem;

    @NonNull
    public final RelativeLayout rlSubcacheitemProgress;

    @NonNull
    public final TextView tvSubcacheitemProgress;

    @NonNull
    public final TextView tvSubcacheitemSourcename;

    @NonNull
    public final TextView tvSubcacheitemTotalCacheSize;

    @NonNull
    public final TextView tvSubcacheitemTotalNowSource;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind rejects any
     * null view before calling it.
     */
    private BookSublistCacheItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSubcacheitemCancel, @NonNull ProgressBar pbSubcacheitem,
            @NonNull RelativeLayout rlSubcacheitemProgress, @NonNull TextView tvSubcacheitemProgress,
            @NonNull TextView tvSubcacheitemSourcename, @NonNull TextView tvSubcacheitemTotalCacheSize,
            @NonNull TextView tvSubcacheitemTotalNowSource) {
        this.rootView = rootView;
        this.ivSubcacheitemCancel = ivSubcacheitemCancel;
        this.pbSubcacheitem = pbSubcacheitem;
        this.rlSubcacheitemProgress = rlSubcacheitemProgress;
        this.tvSubcacheitemProgress = tvSubcacheitemProgress;
        this.tvSubcacheitemSourcename = tvSubcacheitemSourcename;
        this.tvSubcacheitemTotalCacheSize = tvSubcacheitemTotalCacheSize;
        this.tvSubcacheitemTotalNowSource = tvSubcacheitemTotalNowSource;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookSublistCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookSublistCacheItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build matching layout parameters without
        // attaching. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.book_sublist_cache_item, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly and would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the new row root, not the parent, so every lookup is limited to this row.
        return bind(root);
    }

    @NonNull
    public static BookSublistCacheItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its resource ID in id before searching, so a break out of this block
        // leaves id naming the view that was not found. Example: if the cancel icon and progress
        // bar are found but rl_subcacheitem_progress is not, id ends as
        // R.id.rl_subcacheitem_progress and the four later lookups never run.
        missingId: {
            id = R.id.iv_subcacheitem_cancel;
            ImageView ivSubcacheitemCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivSubcacheitemCancel == null) {
                break missingId;
            }

            id = R.id.pb_subcacheitem;
            ProgressBar pbSubcacheitem = ViewBindings.findChildViewById(rootView, id);
            if (pbSubcacheitem == null) {
                break missingId;
            }

            id = R.id.rl_subcacheitem_progress;
            RelativeLayout rlSubcacheitemProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlSubcacheitemProgress == null) {
                break missingId;
            }

            id = R.id.tv_subcacheitem_progress;
            TextView tvSubcacheitemProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvSubcacheitemProgress == null) {
                break missingId;
            }

            id = R.id.tv_subcacheitem_sourcename;
            TextView tvSubcacheitemSourcename = ViewBindings.findChildViewById(rootView, id);
            if (tvSubcacheitemSourcename == null) {
                break missingId;
            }

            id = R.id.tv_subcacheitem_total_cache_size;
            TextView tvSubcacheitemTotalCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSubcacheitemTotalCacheSize == null) {
                break missingId;
            }

            id = R.id.tv_subcacheitem_total_now_source;
            TextView tvSubcacheitemTotalNowSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSubcacheitemTotalNowSource == null) {
                break missingId;
            }

            // This line is reached only when all seven lookups succeeded. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new BookSublistCacheItemBinding((LinearLayout) rootView, ivSubcacheitemCancel,
                    pbSubcacheitem, rlSubcacheitemProgress, tvSubcacheitemProgress,
                    tvSubcacheitemSourcename, tvSubcacheitemTotalCacheSize, tvSubcacheitemTotalNowSource);
        }
        // The leftover numeric id becomes a resource name for the message, and only the first
        // missing view is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
