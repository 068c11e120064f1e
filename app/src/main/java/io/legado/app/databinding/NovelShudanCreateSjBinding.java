/*
 * Wraps the novel_shudan_create_sj layout, a ConstraintLayout root with a title bar, a
 * RecyclerView and a bottom LinearLayout containing cancel and ok TextViews. inflate builds the
 * view tree and always finishes through bind. bind finds the five children by id in sequence. It
 * fails fast with a NullPointerException naming the first missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelShudanCreateSjBinding implements ViewBinding {
    /**
     * Private; reached through getRoot, typed as the ConstraintLayout that bind casts the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by its own id like every other field. bind does not check that cancel and ok actually
     * sit inside this layout.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView ok;

    @NonNull
    public final RecyclerView recyclerView3;

    @NonNull
    public final NovelActionBar titleBarView;

    private NovelShudanCreateSjBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView cancel, @NonNull TextView ok,
            @NonNull RecyclerView recyclerView3, @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cancel = cancel;
        this.ok = ok;
        this.recyclerView3 = recyclerView3;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanCreateSjBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no container, leaving layout params to whoever later adds the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanCreateSjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than passed to the inflater. When it is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.novel_shudan_create_sj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanCreateSjBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookup order is bottom_layout, cancel, ok, recyclerView3, title_bar_view. If both
        // cancel and ok are missing, the message names only cancel.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            // This id keeps its numeric suffix. The R.id constant and the layout's android:id must
            // match exactly for the lookup to succeed.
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

            // The cast assumes the root is a ConstraintLayout; a root of another type throws
            // ClassCastException here.
            return new NovelShudanCreateSjBinding((ConstraintLayout) rootView, bottomLayout, cancel,
                    ok, recyclerView3, titleBarView);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into the full package:id/name string shown in the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
