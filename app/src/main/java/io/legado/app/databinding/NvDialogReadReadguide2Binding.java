/*
 * Binds the nv_dialog_read_readguide2 layout, rooted in a RelativeLayout, to six typed child
 * views: two ImageViews, three ConstraintLayouts and a plain View. inflate inflates the layout
 * without attaching, optionally adds it to the parent, and hands the root to bind. bind resolves
 * each id in order and throws on the first missing one. A binding is therefore only ever built
 * with all six references present.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NvDialogReadReadguide2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icReportShouzhi;

  @NonNull
  public final ImageView icSourceShouzhi;

  @NonNull
  public final ConstraintLayout layoutReadguide2MoreSetting;

  @NonNull
  public final ConstraintLayout rlReadguide2Report;

  @NonNull
  public final ConstraintLayout rlReadguide2SourceSelect;

  /**
   * Typed as View, so any view under view_mask satisfies the lookup regardless of its class.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private; bind is the single caller and passes only references it has already checked.
   */
  private NvDialogReadReadguide2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icReportShouzhi, @NonNull ImageView icSourceShouzhi,
      @NonNull ConstraintLayout layoutReadguide2MoreSetting,
      @NonNull ConstraintLayout rlReadguide2Report,
      @NonNull ConstraintLayout rlReadguide2SourceSelect, @NonNull View viewMask) {
    this.rootView = rootView;
    this.icReportShouzhi = icReportShouzhi;
    this.icSourceShouzhi = icSourceShouzhi;
    this.layoutReadguide2MoreSetting = layoutReadguide2MoreSetting;
    this.rlReadguide2Report = rlReadguide2Report;
    this.rlReadguide2SourceSelect = rlReadguide2SourceSelect;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogReadReadguide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadReadguide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. attachToRoot stays false
    // so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.nv_dialog_read_readguide2, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pairing them must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingInflatedId")
  @NonNull
  public static NvDialogReadReadguide2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id left at the
    // failing view's id.
    missingId: {
      id = R.id.ic_report_shouzhi;
      ImageView icReportShouzhi = ViewBindings.findChildViewById(rootView, id);
      if (icReportShouzhi == null) {
        break missingId;
      }

      id = R.id.ic_source_shouzhi;
      ImageView icSourceShouzhi = ViewBindings.findChildViewById(rootView, id);
      if (icSourceShouzhi == null) {
        break missingId;
      }

      id = R.id.layout_readguide2_more_setting;
      ConstraintLayout layoutReadguide2MoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadguide2MoreSetting == null) {
        break missingId;
      }

      id = R.id.rl_readguide2_report;
      ConstraintLayout rlReadguide2Report = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguide2Report == null) {
        break missingId;
      }

      id = R.id.rl_readguide2_source_select;
      ConstraintLayout rlReadguide2SourceSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlReadguide2SourceSelect == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout throws ClassCastException, but only
      // after all six children were found.
      return new NvDialogReadReadguide2Binding((RelativeLayout) rootView, icReportShouzhi,
          icSourceShouzhi, layoutReadguide2MoreSetting, rlReadguide2Report,
          rlReadguide2SourceSelect, viewMask);
    }
    // Example: if ic_report_shouzhi and ic_source_shouzhi resolve but
    // layout_readguide2_more_setting does not, id equals R.id.layout_readguide2_more_setting. The
    // message then ends with a name of the form package:id/layout_readguide2_more_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
