/*
 * Binds the novel_shudan_create form layout, a RelativeLayout root holding a scrolling content
 * area, two text inputs, a sex RadioGroup with two radio buttons, a list, several RoundTextView
 * controls, a loading overlay and a title bar. bind is the single entry point that both inflate
 * overloads reach. It resolves fourteen child views in a fixed order, stops at the first one that
 * is absent, and throws with its resource name. Callers therefore either get every field filled or
 * no binding at all.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NovelShudanCreateBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot typed as RelativeLayout, matching the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final NestedScrollView contentView;

    @NonNull
    public final AppCompatEditText des;

    /**
     * Looked up independently of sexBoy and sexGirl. The radio buttons are searched from rootView,
     * not from inside this group, so each one only has to exist somewhere below the root.
     */
    @NonNull
    public final RadioGroup groupSex;

    /**
     * A separate child from contentView, found by its own id; the binding does not tie the two
     * together.
     */
    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final RoundTextView publish;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RoundTextView save;

    @NonNull
    public final RadioButton sexBoy;

    @NonNull
    public final RadioButton sexGirl;

    @NonNull
    public final RoundTextView tip1;

    @NonNull
    public final RoundTextView tip2;

    @NonNull
    public final AppCompatEditText title;

    @NonNull
    public final NovelActionBar titleBarView;

    private NovelShudanCreateBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomView, @NonNull NestedScrollView contentView,
            @NonNull AppCompatEditText des, @NonNull RadioGroup groupSex,
            @NonNull RelativeLayout loadingView, @NonNull RoundTextView publish,
            @NonNull RecyclerView recyclerview, @NonNull RoundTextView save,
            @NonNull RadioButton sexBoy, @NonNull RadioButton sexGirl, @NonNull RoundTextView tip1,
            @NonNull RoundTextView tip2, @NonNull AppCompatEditText title,
            @NonNull NovelActionBar titleBarView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.contentView = contentView;
        this.des = des;
        this.groupSex = groupSex;
        this.loadingView = loadingView;
        this.publish = publish;
        this.recyclerview = recyclerview;
        this.save = save;
        this.sexBoy = sexBoy;
        this.sexGirl = sexGirl;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.title = title;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, using parent only for layout params. The optional attach step
        // below throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.novel_shudan_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child is reported by bind after the root may already have been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static NovelShudanCreateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks follow the order below, not screen order. For example, a layout lacking both
        // tip_2 and title reports tip_2, since its lookup comes first and the break skips
        // everything after it.
        missingId: {
            id = R.id.bottom_view;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // This id and R.id.loadingView use camel case, while most others use underscores. Each
            // string must match the layout's android:id exactly, or the lookup returns null.
            id = R.id.contentView;
            NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.des;
            AppCompatEditText des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.group_sex;
            RadioGroup groupSex = ViewBindings.findChildViewById(rootView, id);
            if (groupSex == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.publish;
            RoundTextView publish = ViewBindings.findChildViewById(rootView, id);
            if (publish == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.save;
            RoundTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Both radio buttons are required. A layout that drops either one fails here even
            // though groupSex was already found.
            id = R.id.sex_boy;
            RadioButton sexBoy = ViewBindings.findChildViewById(rootView, id);
            if (sexBoy == null) {
                break missingId;
            }

            id = R.id.sex_girl;
            RadioButton sexGirl = ViewBindings.findChildViewById(rootView, id);
            if (sexGirl == null) {
                break missingId;
            }

            id = R.id.tip_1;
            RoundTextView tip1 = ViewBindings.findChildViewById(rootView, id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip_2;
            RoundTextView tip2 = ViewBindings.findChildViewById(rootView, id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatEditText title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Last check, so this title bar is reported missing only when all thirteen earlier
            // views were present.
            id = R.id.title_bar_view;
            NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // All fourteen references are non-null at this point. The cast requires the layout
            // root to be a RelativeLayout.
            return new NovelShudanCreateBinding((RelativeLayout) rootView, bottomView, contentView,
                    des, groupSex, loadingView, publish, recyclerview, save, sexBoy, sexGirl, tip1,
                    tip2, title, titleBarView);
        }
        // Converts the failing id, the one set just before the lookup that broke out, into its
        // readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
