/*
 * Provides typed access to the novel_shudan_create_sk layout: a bottom LinearLayout, a
 * RecyclerView and a title bar under a ConstraintLayout root. The inflate overloads create the
 * views and delegate to bind. bind checks the three ids in order and either returns a fully
 * populated binding or throws naming the first one absent.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelShudanCreateSkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView recyclerView3;

    @NonNull
    public final NovelActionBar titleBarView;

    private NovelShudanCreateSkBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull RecyclerView recyclerView3,
            @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.recyclerView3 = recyclerView3;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanCreateSkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanCreateSkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so attachment stays under the caller's control. Requesting attachment
        // with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.novel_shudan_create_sk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a bad layout still throws even when its root was
        // already added.
        return bind(root);
    }

    @NonNull
    public static NovelShudanCreateSkBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Three lookups in fixed order. A layout missing recyclerView3 and title_bar_view fails on
        // recyclerView3, because the break skips the remaining check.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView3;
            RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView3 == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast requires a
            // ConstraintLayout root.
            return new NovelShudanCreateSkBinding((ConstraintLayout) rootView, bottomLayout,
                    recyclerView3, titleBarView);
        }
        // Turns the id of the view that broke out into its resource name, giving a readable
        // message instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
