/*
 * Binds the novel_shudan_list layout: a RelativeLayout root holding a floating action button, a
 * CommonTabLayout, a NovelActionBar and a ViewPager. The inflate methods create the view tree and
 * pass the root to bind, which finds the four children by id in order and stores them in final
 * fields. A missing child aborts bind with a NullPointerException naming its id, so no partly
 * filled binding is returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * 书单列表
 */
public final class NovelShudanListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton createShudan;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final NovelActionBar titleBarView;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private; the only caller is bind, which has already checked all four views for null.
     */
    private NovelShudanListBinding(@NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton createShudan, @NonNull CommonTabLayout tabLayout,
            @NonNull NovelActionBar titleBarView, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.createShudan = createShudan;
        this.tabLayout = tabLayout;
        this.titleBarView = titleBarView;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent, so layout_ attributes on the root are not
        // applied until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the new root itself; attaching, if
        // requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.novel_shudan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanListBinding bind(@NonNull View rootView) {
        int id;
        // The id is set before each lookup so that after a break it names the first missing view,
        // e.g. R.id.tabLayout when create_shudan exists but tabLayout does not.
        missingId: {
            id = R.id.create_shudan;
            FloatingActionButton createShudan = ViewBindings.findChildViewById(rootView, id);
            if (createShudan == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new NovelShudanListBinding((RelativeLayout) rootView, createShudan, tabLayout,
                    titleBarView, viewpager);
        }
        // Only reached via break; the NullPointerException message carries the resource name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
