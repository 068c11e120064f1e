/*
 * Binds the activity_import_local_file layout under a ConstraintLayout root, giving typed access
 * to its action bar, import button and its container, tab strip and ViewPager2. The inflate
 * methods produce the tree and defer to bind. bind looks up each id in order and either builds the
 * binding or throws naming the first missing id. The class only stores these references and does
 * not connect the tabs to the pager.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kproduce.roundcorners.RoundButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding implementation for R.layout.activity_import_local_file
 *
 * @see ViewBinding
 */
public final class ActivityImportLocalFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final RoundButton btnImport;

    @NonNull
    public final RelativeLayout layoutImport;

    @NonNull
    public final TabLayout layoutTab;

    @NonNull
    public final ViewPager2 viewpagerFileList;

    private ActivityImportLocalFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull RoundButton btnImport,
            @NonNull RelativeLayout layoutImport, @NonNull TabLayout layoutTab,
            @NonNull ViewPager2 viewpagerFileList) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.btnImport = btnImport;
        this.layoutImport = layoutImport;
        this.layoutTab = layoutTab;
        this.viewpagerFileList = viewpagerFileList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container and is not attached, so
     * callers place getRoot themselves.
     */
    @NonNull
    public static ActivityImportLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent because addView is called on it. Otherwise the
     * parent only shapes the root's layout parameters.
     */
    @NonNull
    public static ActivityImportLocalFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_import_local_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImportLocalFileBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first, so breaking out of the block after a null leaves the id
        // just missed for the error path.
        missingId: {
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.btn_import;
            RoundButton btnImport = ViewBindings.findChildViewById(rootView, id);
            if (btnImport == null) {
                break missingId;
            }

            id = R.id.layout_import;
            RelativeLayout layoutImport = ViewBindings.findChildViewById(rootView, id);
            if (layoutImport == null) {
                break missingId;
            }

            id = R.id.layout_tab;
            TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.viewpager_file_list;
            ViewPager2 viewpagerFileList = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerFileList == null) {
                break missingId;
            }

            // Reached only when all five views were found. rootView is cast to ConstraintLayout,
            // which must be the layout's top element.
            return new ActivityImportLocalFileBinding((ConstraintLayout) rootView, actionBarView,
                    btnImport, layoutImport, layoutTab, viewpagerFileList);
        }
        // getResourceName yields the readable name of the missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
