/*
 * Binds the novel_shudan_introduce layout, a LinearLayout root with a NestedScrollView, a
 * SmartRefreshLayout, a list, a loading overlay, a title bar and two included sub-layouts. bind
 * walks seven ids in a fixed order. For each include it wraps the found view in that include's own
 * binding class, so callers reach the nested views through includeComment and includeHeader. The
 * first id not found stops the walk and is reported by name in a NullPointerException.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelShudanIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollView dataView;

    /**
     * Holds a nested binding object, not a view. Its root is the view found under
     * R.id.include_comment.
     */
    @NonNull
    public final NovelShudanIntroduceCommmentBinding includeComment;

    /**
     * Same pattern as includeComment, wrapping the view found under R.id.include_header.
     */
    @NonNull
    public final NovelShudanIntroduceHeaderBinding includeHeader;

    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final RecyclerView recycleviewBooklist;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final NovelActionBar titleBarView;

    private NovelShudanIntroduceBinding(@NonNull LinearLayout rootView,
            @NonNull NestedScrollView dataView,
            @NonNull NovelShudanIntroduceCommmentBinding includeComment,
            @NonNull NovelShudanIntroduceHeaderBinding includeHeader,
            @NonNull RelativeLayout loadingView, @NonNull RecyclerView recycleviewBooklist,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.dataView = dataView;
        this.includeComment = includeComment;
        this.includeHeader = includeHeader;
        this.loadingView = loadingView;
        this.recycleviewBooklist = recycleviewBooklist;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is created detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only shapes layout params here.
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.novel_shudan_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanIntroduceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is assigned before its lookup. For example, a layout that lacks include_header
        // but has everything before it exits with id equal to R.id.include_header.
        missingId: {
            id = R.id.dataView;
            NestedScrollView dataView = ViewBindings.findChildViewById(rootView, id);
            if (dataView == null) {
                break missingId;
            }

            id = R.id.include_comment;
            // Typed as plain View because only the include's id is checked here; its inner views
            // are resolved by the nested bind call.
            View includeComment = ViewBindings.findChildViewById(rootView, id);
            if (includeComment == null) {
                break missingId;
            }
            // Runs right after the include is found and before the following lookups, so the
            // nested binding is created even if a later id turns out to be missing.
            NovelShudanIntroduceCommmentBinding binding_includeComment = NovelShudanIntroduceCommmentBinding.bind(includeComment);

            id = R.id.include_header;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // The header's nested binding is built only once the comment include and its binding
            // have been handled, keeping the checks in one sequence.
            NovelShudanIntroduceHeaderBinding binding_includeHeader = NovelShudanIntroduceHeaderBinding.bind(includeHeader);

            id = R.id.loadingView;
            RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycleview_booklist;
            RecyclerView recycleviewBooklist = ViewBindings.findChildViewById(rootView, id);
            if (recycleviewBooklist == null) {
                break missingId;
            }

            // Looked up from rootView like the other views, so it only has to exist somewhere
            // below the root, whatever it wraps.
            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // Receives the two nested binding objects in place of the raw include views. The cast
            // requires the root to be a LinearLayout.
            return new NovelShudanIntroduceBinding((LinearLayout) rootView, dataView,
                    binding_includeComment, binding_includeHeader, loadingView, recycleviewBooklist,
                    smartRefreshLayout, titleBarView);
        }
        // getResourceName gives the full name of the failing id, so a missing include shows its
        // include id rather than any id inside it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
