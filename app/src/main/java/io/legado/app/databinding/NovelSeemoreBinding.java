/*
 * Gives typed access to the novel_seemore layout: an action bar, a ProgressBar and a RecyclerView
 * under a LinearLayout root. inflate creates the view tree and hands it to bind. bind resolves
 * each child by id in declaration order. A layout missing any of the three ends in a
 * NullPointerException that names the first absent id instead of yielding a partial binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelSeemoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RecyclerView recyclerview;

    private NovelSeemoreBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull ProgressBar loadingProgress,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.loadingProgress = loadingProgress;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelSeemoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container, so the root is neither attached nor given
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelSeemoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false whatever the caller asked. Attaching is done by the explicit
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.novel_seemore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root may
        // already sit in parent.
        return bind(root);
    }

    @NonNull
    public static NovelSeemoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run action bar, progress bar, then list. If both the progress bar and the list
        // were absent, only loading_progress would be reported, because the break happens on the
        // first null.
        missingId: {
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast assumes the layout root is a
            // LinearLayout.
            return new NovelSeemoreBinding((LinearLayout) rootView, actionBarView, loadingProgress,
                    recyclerview);
        }
        // Resolves the failing numeric id to its resource name so the exception text identifies
        // the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
