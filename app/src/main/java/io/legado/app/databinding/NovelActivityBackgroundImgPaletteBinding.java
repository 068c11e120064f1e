/*
 * Wraps the view tree inflated from the novel_activity_background_img_palette layout in one object
 * whose final fields point at its child views, so callers skip repeated lookups. Both inflate
 * methods inflate the layout and then hand the root to bind. bind resolves each required child by
 * ID in a fixed order and builds the instance through the private constructor. If a required child
 * is absent, bind stops at the first missing one and throws a NullPointerException naming that
 * resource ID. The root must be a ConstraintLayout, and it also serves as the layoutMain field.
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
 * Instances come only from bind or inflate; once built, every public field is non-null because
 * bind rejects any lookup that returns null.
 */
public final class NovelActivityBackgroundImgPaletteBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object stored in layoutMain.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NovelActionBar actionBarView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatEditText editColorHex;

    @NonNull
    public final LinearLayout layoutBtnGroup;

    @NonNull
    public final LinearLayout layoutColorText;

    /**
     * Not found as a child: bind assigns the root view itself here.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final LinearLayout layoutSwitchGroup;

    @NonNull
    public final RelativeLayout layoutSwitchToText;

    @NonNull
    public final CustomAlphaSliderBar slidebarAlpha;

    @NonNull
    public final CustomBrightnessSlideBar slidebarBrightness;

    @NonNull
    public final AppCompatTextView tvPreviewText;

    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final ColorPickerView viewColorPicker;

    private NovelActivityBackgroundImgPaletteBinding(@NonNull ConstraintLayout rootView,
            @NonNull NovelActionBar actionBarView, @NonNull AppCompatButton btnConfirm,
            @NonNull AppCompatEditText editColorHex, @NonNull LinearLayout layoutBtnGroup,
            @NonNull LinearLayout layoutColorText, @NonNull ConstraintLayout layoutMain,
            @NonNull LinearLayout layoutSwitchGroup, @NonNull RelativeLayout layoutSwitchToText,
            @NonNull CustomAlphaSliderBar slidebarAlpha,
            @NonNull CustomBrightnessSlideBar slidebarBrightness,
            @NonNull AppCompatTextView tvPreviewText, @NonNull AppCompatTextView tvText,
            @NonNull ColorPickerView viewColorPicker) {
        this.rootView = rootView;
        this.actionBarView = actionBarView;
        this.btnConfirm = btnConfirm;
        this.editColorHex = editColorHex;
        this.layoutBtnGroup = layoutBtnGroup;
        this.layoutColorText = layoutColorText;
        this.layoutMain = layoutMain;
        this.layoutSwitchGroup = layoutSwitchGroup;
        this.layoutSwitchToText = layoutSwitchToText;
        this.slidebarAlpha = slidebarAlpha;
        this.slidebarBrightness = slidebarBrightness;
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
    public static NovelActivityBackgroundImgPaletteBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent supplied, the root's layout_ attributes are not turned into LayoutParams,
        // and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NovelActivityBackgroundImgPaletteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching and adds the view by hand afterwards, so
        // bind gets the layout's own root rather than the parent. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.novel_activity_background_img_palette, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NovelActivityBackgroundImgPaletteBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the failure path below can still read the ID of
        // the lookup that failed.
        int id;
        // Any break leaves this block and falls through to the exception; only a full pass reaches
        // the return inside it.
        missingId:
        {
            // Each step stores the ID before searching, so id always names the view currently
            // being looked for.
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

            // There is no lookup or null check here: a root that is not a ConstraintLayout throws
            // ClassCastException on this cast, before the remaining lookups run.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.layout_switch_group;
            LinearLayout layoutSwitchGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitchGroup == null) {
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

            // The root is cast again for the rootView field, so rootView and layoutMain refer to
            // one object.
            return new NovelActivityBackgroundImgPaletteBinding((ConstraintLayout) rootView, actionBarView, btnConfirm, editColorHex, layoutBtnGroup, layoutColorText, layoutMain, layoutSwitchGroup, layoutSwitchToText, slidebarAlpha, slidebarBrightness, tvPreviewText, tvText, viewColorPicker);
        }
        // Example: if btn_confirm is absent, the second check breaks with id still holding
        // R.id.btn_confirm, so the message names that entry and the action bar already found is
        // discarded. Only the first missing ID in lookup order is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
