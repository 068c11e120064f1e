/*
 * Binds the views of the novel_shudan_introduce_header layout into one object whose public fields
 * give direct, non-null access to each view. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated root to bind. Both inflate paths finish in bind,
 * which looks up nine child views by resource id in a fixed order. If any lookup fails it throws a
 * NullPointerException naming the first id it could not find, so a binding object exists only when
 * every field holds a view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelExpandableTextView;

/**
 * A view binding for novel_shudan_introduce_header.xml
 * 书单介绍详情界面的头部
 */
public final class NovelShudanIntroduceHeaderBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the supplied root to
     * LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NovelExpandableTextView expandableTextview;

    @NonNull
    public final ImageView ivFm;

    @NonNull
    public final AppCompatTextView title1;

    @NonNull
    public final AppCompatTextView title2;

    @NonNull
    public final AppCompatTextView title3;

    @NonNull
    public final AppCompatTextView tvCollect;

    @NonNull
    public final AppCompatTextView tvComment;

    @NonNull
    public final AppCompatTextView tvRecommend;

    @NonNull
    public final AppCompatTextView tvReport;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private NovelShudanIntroduceHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull NovelExpandableTextView expandableTextview, @NonNull ImageView ivFm,
            @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
            @NonNull AppCompatTextView title3, @NonNull AppCompatTextView tvCollect,
            @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvRecommend,
            @NonNull AppCompatTextView tvReport) {
        this.rootView = rootView;
        this.expandableTextview = expandableTextview;
        this.ivFm = ivFm;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.tvCollect = tvCollect;
        this.tvComment = tvComment;
        this.tvRecommend = tvRecommend;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelShudanIntroduceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is created detached and its layout_
        // attributes are not resolved against any parent; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelShudanIntroduceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here even when attaching, because LayoutInflater returns the parent
        // rather than the new view when asked to attach, and bind needs the inflated root;
        // attaching is done by the addView call below instead.
        View root = inflater.inflate(R.layout.novel_shudan_introduce_header, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelShudanIntroduceHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id holding the first view
        // that was not found and the code after the block can name it.
        missingId: {
            id = R.id.expandable_textview;
            NovelExpandableTextView expandableTextview = ViewBindings.findChildViewById(rootView, id);
            if (expandableTextview == null) {
                break missingId;
            }

            id = R.id.iv_fm;
            // Example: if expandable_textview is found but iv_fm is not, id stays R.id.iv_fm, the
            // break skips the remaining lookups and the exception names iv_fm.
            ImageView ivFm = ViewBindings.findChildViewById(rootView, id);
            if (ivFm == null) {
                break missingId;
            }

            id = R.id.title1;
            AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title3;
            AppCompatTextView title3 = ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_report;
            AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            // Throws ClassCastException if the supplied root is not a LinearLayout.
            return new NovelShudanIntroduceHeaderBinding((LinearLayout) rootView, expandableTextview,
                    ivFm, title1, title2, title3, tvCollect, tvComment, tvRecommend, tvReport);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
