/*
 * Builds a typed handle over the novel_readbackground layout, whose LinearLayout root holds an
 * action bar, a MagicIndicator and a ViewPager. Both inflate overloads pass the inflated view to
 * bind. bind looks up the three children by id in a fixed order. It either returns the binding or
 * throws, naming the first id it could not find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class NovelReadbackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final MagicIndicator magicindicator;

    @NonNull
    public final ViewPager viewpager;

    private NovelReadbackgroundBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull MagicIndicator magicindicator,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.magicindicator = magicindicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind cast to LinearLayout, so callers get it typed without
        // casting again.
        return rootView;
    }

    @NonNull
    public static NovelReadbackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no layout params from a container and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelReadbackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the inflater still use parent to build
        // layout params, while attaching happens only on request. attachToParent set to true with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.novel_readbackground, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelReadbackgroundBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a null result breaks out with id still holding that
        // view's id. For example, a layout lacking only the pager reaches the throw with id equal
        // to R.id.viewpager.
        missingId: {
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.magicindicator;
            MagicIndicator magicindicator = ViewBindings.findChildViewById(rootView, id);
            if (magicindicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new NovelReadbackgroundBinding((LinearLayout) rootView, actionBarView,
                    magicindicator, viewpager);
        }
        // getResourceName maps the int id back to its full package:type/entry name, so the message
        // shows the readable id, such as one ending in id/magicindicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
