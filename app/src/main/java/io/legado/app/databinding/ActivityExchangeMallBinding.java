/*
 * Gives typed access to the action bar and the RecyclerView of the activity_exchange_mall layout,
 * under a LinearLayout root. The inflate methods build the tree and pass it to bind. bind finds
 * each id among the root's descendants in order, then either builds the binding or throws naming
 * the first id it could not find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding implementation for R.layout.activity_exchange_mall
 *
 * @see ViewBinding
 */
public final class ActivityExchangeMallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final RecyclerView rvView;

    private ActivityExchangeMallBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull RecyclerView rvView) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.rvView = rvView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_exchange_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeMallBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs. Each failed check breaks out with id still
        // set to the view just missed, so action_bar_view is reported ahead of rvView when both
        // are absent.
        missingId: {
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.rvView;
            RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
            if (rvView == null) {
                break missingId;
            }

            // The cast requires the layout's outermost element to be a LinearLayout.
            return new ActivityExchangeMallBinding((LinearLayout) rootView, actionBarView, rvView);
        }
        // Converts the leftover id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
