/*
 * Binds the nv_dialog_comment_report layout, whose root must be a ConstraintLayout, to four typed
 * child views: an image, two RelativeLayouts and a RecyclerView. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves each child by id and throws a NullPointerException
 * naming the first absent one, so a constructed binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NvDialogCommentReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoxBg;

  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * Despite its name, this is a child found by id beneath the root, not the object returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RecyclerView rvReason;

  private NvDialogCommentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxBg, @NonNull RelativeLayout layoutMain,
      @NonNull RelativeLayout layoutRoot, @NonNull RecyclerView rvReason) {
    this.rootView = rootView;
    this.ivBoxBg = ivBoxBg;
    this.layoutMain = layoutMain;
    this.layoutRoot = layoutRoot;
    this.rvReason = rvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-typed layout parameters. It
    // also keeps the return value as the layout root, which bind needs to cast.
    View root = inflater.inflate(R.layout.nv_dialog_comment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingInflatedId")
  @NonNull
  public static NvDialogCommentReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the failing view.
    missingId: {
      id = R.id.iv_box_bg;
      ImageView ivBoxBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxBg == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_root;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only here, after all four children
      // were found.
      return new NvDialogCommentReportBinding((ConstraintLayout) rootView, ivBoxBg, layoutMain,
          layoutRoot, rvReason);
    }
    // Example: iv_box_bg is found but layout_main is not, so id equals R.id.layout_main. The
    // message ends with a name of the form package:id/layout_main, and layout_root and rv_reason
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
