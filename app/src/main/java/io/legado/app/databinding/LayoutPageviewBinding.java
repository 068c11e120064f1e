/*
 * Gives typed references to the nineteen named children of the layout_pageview layout, plus the
 * root. The inflate overloads create the view tree and hand its root to bind; callers may also
 * call bind on an existing root. bind looks up every child by id in a fixed order, fails on the
 * first absent one, and only then casts the root and calls the private constructor. Many of the
 * views are typed BatteryView or plain View, and these declared types decide what each lookup
 * accepts.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.book.read.page.ContentTextView;
import io.legado.app.ui.widget.BatteryView;

public final class LayoutPageviewBinding implements ViewBinding {
    /**
     * The root passed to bind. Unlike the comment-style binding, no public field points at it; it
     * is reachable only through getRoot().
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nine fields are typed BatteryView: bvFooterLeft, bvFooterLeftTime, bvHeaderLeft and the six
     * tvHeader and tvFooter views. Each id must resolve to a BatteryView in the layout, or the
     * typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final BatteryView bvFooterLeft;

    @NonNull
    public final BatteryView bvFooterLeftTime;

    @NonNull
    public final BatteryView bvHeaderLeft;

    @NonNull
    public final ContentTextView contentTextView;

    @NonNull
    public final ImageView ivBookmark;

    @NonNull
    public final ConstraintLayout llFooter;

    @NonNull
    public final ConstraintLayout llHeader;

    /**
     * pageNvBar, statusBarView, vwBottomDivider and vwTopDivider are typed only as View. Any view
     * class under these ids satisfies bind, but callers must cast to reach subclass methods.
     */
    @NonNull
    public final View pageNvBar;

    @NonNull
    public final LinearLayout pagePanel;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final BatteryView tvFooterLeft;

    @NonNull
    public final BatteryView tvFooterMiddle;

    @NonNull
    public final BatteryView tvFooterRight;

    @NonNull
    public final BatteryView tvHeaderLeft;

    @NonNull
    public final BatteryView tvHeaderMiddle;

    @NonNull
    public final BatteryView tvHeaderRight;

    @NonNull
    public final View vwBottomDivider;

    @NonNull
    public final FrameLayout vwStatusBar;

    @NonNull
    public final View vwTopDivider;

    /**
     * Private, so instances come only from bind, after all nineteen lookups have returned non-null
     * views.
     */
    private LayoutPageviewBinding(@NonNull RelativeLayout rootView,
            @NonNull BatteryView bvFooterLeft, @NonNull BatteryView bvFooterLeftTime,
            @NonNull BatteryView bvHeaderLeft, @NonNull ContentTextView contentTextView,
            @NonNull ImageView ivBookmark, @NonNull ConstraintLayout llFooter,
            @NonNull ConstraintLayout llHeader, @NonNull View pageNvBar,
            @NonNull LinearLayout pagePanel, @NonNull View statusBarView,
            @NonNull BatteryView tvFooterLeft, @NonNull BatteryView tvFooterMiddle,
            @NonNull BatteryView tvFooterRight, @NonNull BatteryView tvHeaderLeft,
            @NonNull BatteryView tvHeaderMiddle, @NonNull BatteryView tvHeaderRight,
            @NonNull View vwBottomDivider, @NonNull FrameLayout vwStatusBar,
            @NonNull View vwTopDivider) {
        this.rootView = rootView;
        this.bvFooterLeft = bvFooterLeft;
        this.bvFooterLeftTime = bvFooterLeftTime;
        this.bvHeaderLeft = bvHeaderLeft;
        this.contentTextView = contentTextView;
        this.ivBookmark = ivBookmark;
        this.llFooter = llFooter;
        this.llHeader = llHeader;
        this.pageNvBar = pageNvBar;
        this.pagePanel = pagePanel;
        this.statusBarView = statusBarView;
        this.tvFooterLeft = tvFooterLeft;
        this.tvFooterMiddle = tvFooterMiddle;
        this.tvFooterRight = tvFooterRight;
        this.tvHeaderLeft = tvHeaderLeft;
        this.tvHeaderMiddle = tvHeaderMiddle;
        this.tvHeaderRight = tvHeaderRight;
        this.vwBottomDivider = vwBottomDivider;
        this.vwStatusBar = vwStatusBar;
        this.vwTopDivider = vwTopDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root, which bind needs.
        // With true, inflate would return the parent instead. The parent, when given, still
        // provides layout params.
        View root = inflater.inflate(R.layout.layout_pageview, parent, false);
        // Attachment is done here instead of by inflate. With attachToParent true, parent must be
        // non-null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPageviewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit. Only the complete success
        // path returns from inside the block.
        missingId: {
            id = R.id.bv_footer_left;
            // The result is cast to the declared variable type. A view of another class under this
            // id throws ClassCastException here instead of breaking to the missing-id path.
            BatteryView bvFooterLeft = ViewBindings.findChildViewById(rootView, id);
            if (bvFooterLeft == null) {
                break missingId;
            }

            id = R.id.bv_footer_left_time;
            BatteryView bvFooterLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (bvFooterLeftTime == null) {
                break missingId;
            }

            id = R.id.bv_header_left;
            BatteryView bvHeaderLeft = ViewBindings.findChildViewById(rootView, id);
            if (bvHeaderLeft == null) {
                break missingId;
            }

            id = R.id.content_text_view;
            ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.iv_bookmark;
            ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
            if (ivBookmark == null) {
                break missingId;
            }

            id = R.id.ll_footer;
            ConstraintLayout llFooter = ViewBindings.findChildViewById(rootView, id);
            if (llFooter == null) {
                break missingId;
            }

            id = R.id.ll_header;
            ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.page_nv_bar;
            View pageNvBar = ViewBindings.findChildViewById(rootView, id);
            if (pageNvBar == null) {
                break missingId;
            }

            id = R.id.page_panel;
            LinearLayout pagePanel = ViewBindings.findChildViewById(rootView, id);
            if (pagePanel == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.tv_footer_left;
            BatteryView tvFooterLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterLeft == null) {
                break missingId;
            }

            id = R.id.tv_footer_middle;
            BatteryView tvFooterMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterMiddle == null) {
                break missingId;
            }

            id = R.id.tv_footer_right;
            BatteryView tvFooterRight = ViewBindings.findChildViewById(rootView, id);
            if (tvFooterRight == null) {
                break missingId;
            }

            id = R.id.tv_header_left;
            BatteryView tvHeaderLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderLeft == null) {
                break missingId;
            }

            id = R.id.tv_header_middle;
            BatteryView tvHeaderMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderMiddle == null) {
                break missingId;
            }

            id = R.id.tv_header_right;
            BatteryView tvHeaderRight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderRight == null) {
                break missingId;
            }

            id = R.id.vw_bottom_divider;
            View vwBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (vwBottomDivider == null) {
                break missingId;
            }

            id = R.id.vw_status_bar;
            FrameLayout vwStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (vwStatusBar == null) {
                break missingId;
            }

            id = R.id.vw_top_divider;
            View vwTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (vwTopDivider == null) {
                break missingId;
            }

            // The root cast comes only after all nineteen children were found. So a root that is
            // not a RelativeLayout throws ClassCastException only once every child check has
            // passed.
            return new LayoutPageviewBinding((RelativeLayout) rootView, bvFooterLeft,
                    bvFooterLeftTime, bvHeaderLeft, contentTextView, ivBookmark, llFooter, llHeader, pageNvBar, pagePanel, statusBarView, tvFooterLeft, tvFooterMiddle, tvFooterRight, tvHeaderLeft, tvHeaderMiddle, tvHeaderRight, vwBottomDivider, vwStatusBar, vwTopDivider);
        }
        // Reached only via a break. getResourceName converts the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never get a binding with absent fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
