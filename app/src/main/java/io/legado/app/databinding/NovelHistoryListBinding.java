/*
 * Binds the novel_history_list layout: a LinearLayout root with a FragmentContainerView, a
 * DichotomySwitch and a NovelActionBar, all required. Both inflate forms inflate the layout
 * detached and then delegate to bind, which looks up the three children by ID in order. It returns
 * the filled instance, or throws a NullPointerException naming the first ID it could not find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelHistoryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The container that hosts a fragment; this class only holds the reference and does not add
     * anything to it.
     */
    @NonNull
    public final FragmentContainerView historyListContainerView;

    @NonNull
    public final DichotomySwitch switchBookType;

    @NonNull
    public final NovelActionBar titleBarView;

    private NovelHistoryListBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView historyListContainerView,
            @NonNull DichotomySwitch switchBookType, @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.historyListContainerView = historyListContainerView;
        this.switchBookType = switchBookType;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root. Attaching is done separately and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.novel_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelHistoryListBinding bind(@NonNull View rootView) {
        int id;
        // A break from any null check skips the return and reaches the error path with id still
        // set to the failed lookup.
        missingId:
        {
            // Lookup order decides which ID is reported: if both the container and the switch are
            // missing, only history_list_container_view appears in the message.
            id = R.id.history_list_container_view;
            FragmentContainerView historyListContainerView = ViewBindings.findChildViewById(rootView, id);
            if (historyListContainerView == null) {
                break missingId;
            }

            id = R.id.switch_book_type;
            DichotomySwitch switchBookType = ViewBindings.findChildViewById(rootView, id);
            if (switchBookType == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a different root type throws
            // ClassCastException after all lookups pass.
            return new NovelHistoryListBinding((LinearLayout) rootView, historyListContainerView, switchBookType, titleBarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
