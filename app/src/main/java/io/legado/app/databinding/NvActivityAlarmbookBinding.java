/*
 * Binds the nv_activity_alarmbook layout: a LinearLayout root holding an action bar, two edit
 * fields, a radio group with two radio buttons, a ViewFlipper, a RoundTextView and many text and
 * image views. The inflate methods create the tree and pass its root to bind, which finds the 24
 * child views by id in the fixed order given below. Each view found is checked at once, and the
 * first one missing stops the search with a NullPointerException that names its id. So a returned
 * binding always has every field set, and callers may use any of them without null checks.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * A view binding for nv_activity_alarmbook.xml
 */
public final class NvActivityAlarmbookBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the supplied root to
     * LinearLayout before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final AppCompatEditText edAuthorName;

    @NonNull
    public final AppCompatEditText edBookName;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ViewFlipper pushUpFlipper;

    @NonNull
    public final RadioButton rbComicBook;

    @NonNull
    public final RadioButton rbNovel;

    @NonNull
    public final RadioGroup rgBookType;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    /**
     * Declared only as View, so bind accepts any view type under this id, and callers must cast
     * before using TextView methods.
     */
    @NonNull
    public final View textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    /**
     * Also declared as plain View; the same holds as for textView13.
     */
    @NonNull
    public final View textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    /**
     * Declared as ImageView despite its name; bind requires the view under R.id.textView9 to be an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView textView9;

    /**
     * RoundTextView from the kproduce roundcorners library; it must be that class, or a subclass,
     * for bind to succeed.
     */
    @NonNull
    public final RoundTextView tvSubmit;

    /**
     * Private, so instances come only from bind, which passes all 24 child views plus the root
     * after none of them turned out null.
     */
    private NvActivityAlarmbookBinding(@NonNull LinearLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull AppCompatEditText edAuthorName,
            @NonNull AppCompatEditText edBookName, @NonNull ImageView imageView3,
            @NonNull ViewFlipper pushUpFlipper, @NonNull RadioButton rbComicBook,
            @NonNull RadioButton rbNovel, @NonNull RadioGroup rgBookType,
            @NonNull TextView textView10, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull View textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView textView16, @NonNull View textView17,
            @NonNull TextView textView18, @NonNull TextView textView19,
            @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull TextView textView22, @NonNull TextView textView23,
            @NonNull ImageView textView9, @NonNull RoundTextView tvSubmit) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.edAuthorName = edAuthorName;
        this.edBookName = edBookName;
        this.imageView3 = imageView3;
        this.pushUpFlipper = pushUpFlipper;
        this.rbComicBook = rbComicBook;
        this.rbNovel = rbNovel;
        this.rgBookType = rgBookType;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView9 = textView9;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NvActivityAlarmbookBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent, so the root's layout_ attributes are not applied
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NvActivityAlarmbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the new root rather than the parent, which
        // bind needs; any attaching is done by addView below.
        View root = inflater.inflate(R.layout.nv_activity_alarmbook, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NvActivityAlarmbookBinding bind(@NonNull View rootView) {
        int id;
        // The id is updated before every lookup, so after a break it holds the first view not
        // found; the lookups after it are skipped.
        missingId: {
            id = R.id.action_bar_view;
            // findChildViewById casts what it finds to the declared type, so a view of a different
            // class under an id throws ClassCastException instead of reaching the null check.
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.ed_author_name;
            AppCompatEditText edAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (edAuthorName == null) {
                break missingId;
            }

            id = R.id.ed_book_name;
            AppCompatEditText edBookName = ViewBindings.findChildViewById(rootView, id);
            if (edBookName == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.push_up_flipper;
            // Found as a ViewFlipper, so the view under push_up_flipper must be that class or a
            // subclass.
            ViewFlipper pushUpFlipper = ViewBindings.findChildViewById(rootView, id);
            if (pushUpFlipper == null) {
                break missingId;
            }

            id = R.id.rb_comic_book;
            RadioButton rbComicBook = ViewBindings.findChildViewById(rootView, id);
            if (rbComicBook == null) {
                break missingId;
            }

            id = R.id.rb_novel;
            RadioButton rbNovel = ViewBindings.findChildViewById(rootView, id);
            if (rbNovel == null) {
                break missingId;
            }

            id = R.id.rg_book_type;
            // The radio group and its two buttons are looked up separately, each by its own id, so
            // each field refers to a distinct view.
            RadioGroup rgBookType = ViewBindings.findChildViewById(rootView, id);
            if (rgBookType == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            // Because the local is typed View, any view registered under R.id.textView13 satisfies
            // this step; only its absence fails.
            View textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            View textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView9;
            // Example of the failure path: if every earlier view is present but R.id.textView9 is
            // not, id equals R.id.textView9 when the break leaves the block, and tv_submit is
            // never searched.
            ImageView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            // Last lookup; reaching the constructor call below means all 24 views were found.
            RoundTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException, even though
            // every child lookup succeeded.
            return new NvActivityAlarmbookBinding((LinearLayout) rootView, actionBarView, edAuthorName,
                    edBookName, imageView3, pushUpFlipper, rbComicBook, rbNovel, rgBookType, textView10,
                    textView11, textView12, textView13, textView14, textView15, textView16, textView17,
                    textView18, textView19, textView20, textView21, textView22, textView23, textView9,
                    tvSubmit);
        }
        // Only reached through a break; getResourceName turns the id left in id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
