/*
 * Binds the novel_activity_background_palette layout's root and its seventeen required children to
 * final fields of one object. The inflate methods inflate the layout without attaching it,
 * optionally add it to a parent, and pass the root to bind. bind looks up each child by ID in a
 * fixed order and builds the instance only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing ID. The root is expected to be a ConstraintLayout
 * and is returned by getRoot.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.ColorPickerView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.CustomAlphaSliderBar;
import io.legado.app.xnovel.work.ui.widgets.CustomBrightnessSlideBar;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

/**
 * Fields are assigned once by the private constructor and never change afterwards; bind checks
 * each one, so none is null on a built instance.
 */
public final class NovelActivityBackgroundPaletteBinding implements ViewBinding {
    /**
     * Backs getRoot; unlike the child fields, it is not looked up but taken from the view passed
     * to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatButton btnResetColor;

    @NonNull
    public final AppCompatEditText editColorHex;

    @NonNull
    public final LinearLayout layoutBtnGroup;

    @NonNull
    public final LinearLayout layoutColorText;

    @NonNull
    public final RelativeLayout layoutPreviewBg;

    @NonNull
    public final LinearLayout layoutSwitchGroup;

    @NonNull
    public final RelativeLayout layoutSwitchToBg;

    @NonNull
    public final RelativeLayout layoutSwitchToText;

    @NonNull
    public final CustomAlphaSliderBar slidebarAlpha;

    @NonNull
    public final CustomBrightnessSlideBar slidebarBrightness;

    @NonNull
    public final AppCompatTextView tvBg;

    @NonNull
    public final AppCompatTextView tvPreviewText;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final ColorPickerView viewColorPicker;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private NovelActivityBackgroundPaletteBinding(@NonNull ConstraintLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull AppCompatButton btnConfirm,
            @NonNull AppCompatButton btnResetColor, @NonNull AppCompatEditText editColorHex,
            @NonNull LinearLayout layoutBtnGroup, @NonNull LinearLayout layoutColorText,
            @NonNull RelativeLayout layoutPreviewBg, @NonNull LinearLayout layoutSwitchGroup,
            @NonNull RelativeLayout layoutSwitchToBg, @NonNull RelativeLayout layoutSwitchToText,
            @NonNull CustomAlphaSliderBar slidebarAlpha,
            @NonNull CustomBrightnessSlideBar slidebarBrightness, @NonNull AppCompatTextView tvBg,
            @NonNull AppCompatTextView tvPreviewText, @NonNull AppCompatTextView tvText,
            @NonNull ColorPickerView viewColorPicker) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.btnConfirm = btnConfirm;
        this.btnResetColor = btnResetColor;
        this.editColorHex = editColorHex;
        this.layoutBtnGroup = layoutBtnGroup;
        this.layoutColorText = layoutColorText;
        this.layoutPreviewBg = layoutPreviewBg;
        this.layoutSwitchGroup = layoutSwitchGroup;
        this.layoutSwitchToBg = layoutSwitchToBg;
        this.layoutSwitchToText = layoutSwitchToText;
        this.slidebarAlpha = slidebarAlpha;
        this.slidebarBrightness = slidebarBrightness;
        this.tvBg = tvBg;
        this.tvPreviewText = tvPreviewText;
        this.tvText = tvText;
        this.viewColorPicker = viewColorPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NovelActivityBackgroundPaletteBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent: the root gets no LayoutParams from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelActivityBackgroundPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout's root rather than the parent, which bind
        // needs. Attaching happens separately below, and it requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.novel_activity_background_palette, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelActivityBackgroundPaletteBinding bind(@NonNull View rootView) {
        // Declared ahead of the labeled block so the throw path can still see which lookup failed.
        int id;
        // A break from any check jumps past the return to the error path; only when all seventeen
        // lookups succeed does the block return normally.
        missingId:
        {
            // id is updated before each lookup, so at any break it holds the ID of the view that
            // came back null.
            id = R.id.action_bar_view;
            NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
            if (actionBarView == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The reset button is a required view; a layout without it makes bind throw here, even
            // if every other view is present.
            id = R.id.btn_reset_color;
            AppCompatButton btnResetColor = ViewBindings.findChildViewById(rootView, id);
            if (btnResetColor == null) {
                break missingId;
            }

            id = R.id.edit_color_hex;
            AppCompatEditText editColorHex = ViewBindings.findChildViewById(rootView, id);
            if (editColorHex == null) {
                break missingId;
            }

            id = R.id.layout_btn_group;
            LinearLayout layoutBtnGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtnGroup == null) {
                break missingId;
            }

            id = R.id.layout_color_text;
            LinearLayout layoutColorText = ViewBindings.findChildViewById(rootView, id);
            if (layoutColorText == null) {
                break missingId;
            }

            id = R.id.layout_preview_bg;
            RelativeLayout layoutPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutPreviewBg == null) {
                break missingId;
            }

            id = R.id.layout_switch_group;
            LinearLayout layoutSwitchGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchGroup == null) {
                break missingId;
            }

            id = R.id.layout_switch_to_bg;
            RelativeLayout layoutSwitchToBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchToBg == null) {
                break missingId;
            }

            id = R.id.layout_switch_to_text;
            RelativeLayout layoutSwitchToText = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchToText == null) {
                break missingId;
            }

            id = R.id.slidebar_alpha;
            CustomAlphaSliderBar slidebarAlpha = ViewBindings.findChildViewById(rootView, id);
            if (slidebarAlpha == null) {
                break missingId;
            }

            id = R.id.slidebar_brightness;
            CustomBrightnessSlideBar slidebarBrightness = ViewBindings.findChildViewById(rootView, id);
            if (slidebarBrightness == null) {
                break missingId;
            }

            id = R.id.tv_bg;
            AppCompatTextView tvBg = ViewBindings.findChildViewById(rootView, id);
            if (tvBg == null) {
                break missingId;
            }

            id = R.id.tv_preview_text;
            AppCompatTextView tvPreviewText = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view_color_picker;
            ColorPickerView viewColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (viewColorPicker == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after all lookups, so a wrong root
            // type still throws ClassCastException when every child is present.
            return new NovelActivityBackgroundPaletteBinding((ConstraintLayout) rootView, actionBarView, btnConfirm, btnResetColor, editColorHex, layoutBtnGroup, layoutColorText, layoutPreviewBg, layoutSwitchGroup, layoutSwitchToBg, layoutSwitchToText, slidebarAlpha, slidebarBrightness, tvBg, tvPreviewText, tvText, viewColorPicker);
        }
        // Example: if tv_bg is missing, the break at that check leaves id equal to R.id.tv_bg, and
        // getResourceName turns it into the full resource name placed after the message prefix.
        // Later views such as tv_text are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
