/*
 * Binds the activity_exchange_mall_record layout, exposing its action bar, RecyclerView and
 * SmartRefreshLayout as final fields under a LinearLayout root. inflate builds the tree,
 * optionally adds it to a parent and passes it to bind. bind resolves each id in turn and throws
 * on the first one that is absent. The resulting object never changes after construction.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding implementation for R.layout.activity_exchange_mall_record
 *
 * @see ViewBinding
 */
public final class ActivityExchangeMallRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private ActivityExchangeMallRecordBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull RecyclerView rvView,
            @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.rvView = rvView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeMallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeMallRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the root, so the parent only supplies layout
        // parameters. Attachment is done by the addView call below, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_exchange_mall_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeMallRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out with id still holding the id just looked up. Reaching the
        // return inside the block means all three views were found.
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

            // The lookup searches beneath the root, not the root itself, and casts to
            // SmartRefreshLayout. A view of another class under this id therefore raises
            // ClassCastException rather than the missing-view error.
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            return new ActivityExchangeMallRecordBinding((LinearLayout) rootView, actionBarView,
                    rvView, smartRefreshLayout);
        }
        // getResourceName turns the leftover numeric id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
