/*
 * Binds the comic_category screen layout. It is a ConstraintLayout root with a NovelActionBar
 * title bar, a CommonTabLayout, a SmartRefreshLayout, a RecyclerView, a LinearLayout named content
 * and a ProgressBar. inflate builds the tree and calls bind on its root. bind looks up the six
 * children by ID in alphabetical field order and throws, naming the first one not found. The
 * object only holds references and adds no listeners or behaviour to these views.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ComicCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final NovelActionBar titleBarView;

    private ComicCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
            @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerview,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonTabLayout tabLayout,
            @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.content = content;
        this.progressBar2 = progressBar2;
        this.recyclerview = recyclerview;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters stay unresolved until the caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComicCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comic_category, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComicCategoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order content, progressBar2, recyclerview, smart_refresh_layout,
        // tab_layout, title_bar_view, and a missing view stops the sequence there. If tab_layout
        // is absent, id ends as R.id.tab_layout and the title bar is never looked up, so a second
        // missing view would go unreported.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            // The generic lookup is assigned to NovelActionBar, so a view of another class under
            // this ID throws ClassCastException instead of breaking out.
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast to succeed.
            return new ComicCategoryBinding((ConstraintLayout) rootView, content, progressBar2,
                    recyclerview, smartRefreshLayout, tabLayout, titleBarView);
        }
        // The numeric ID becomes its resource name, so the message points at the layout entry that
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
