/*
 * Holds typed references to the root and fourteen named children of the comic reader's toolbar
 * layout, so callers can use them without their own id lookups. Both inflate overloads build the
 * view tree from view_comic_read_tool_bar and then hand the root to bind, which is the single
 * place that resolves the children. Instead of returning a partly filled object, bind looks up
 * each child by id in a fixed order and stops at the first one it cannot find, throwing with that
 * id's resource name. Once an instance exists, every public field is a non-null view belonging to
 * getRoot's tree.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewComicReadToolBarBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnOptionMenu;

  @NonNull
  public final AppCompatTextView btnRefresh;

  @NonNull
  public final AppCompatTextView btnReport;

  @NonNull
  public final AppCompatImageView ivAddSjIcon;

  @NonNull
  public final AppCompatImageView ivDetailIcon;

  @NonNull
  public final AppCompatImageView ivShareIcon;

  @NonNull
  public final RelativeLayout layoutAddBookshelf;

  @NonNull
  public final RelativeLayout layoutGotoIntroduce;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMainTool;

  @NonNull
  public final LinearLayout layoutOptionMenu;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final AppCompatTextView tvChapterName;

  private ViewComicReadToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnOptionMenu,
      @NonNull AppCompatTextView btnRefresh, @NonNull AppCompatTextView btnReport,
      @NonNull AppCompatImageView ivAddSjIcon, @NonNull AppCompatImageView ivDetailIcon,
      @NonNull AppCompatImageView ivShareIcon, @NonNull RelativeLayout layoutAddBookshelf,
      @NonNull RelativeLayout layoutGotoIntroduce, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutMainTool, @NonNull LinearLayout layoutOptionMenu,
      @NonNull RelativeLayout layoutShare, @NonNull AppCompatTextView tvChapterName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOptionMenu = btnOptionMenu;
    this.btnRefresh = btnRefresh;
    this.btnReport = btnReport;
    this.ivAddSjIcon = ivAddSjIcon;
    this.ivDetailIcon = ivDetailIcon;
    this.ivShareIcon = ivShareIcon;
    this.layoutAddBookshelf = layoutAddBookshelf;
    this.layoutGotoIntroduce = layoutGotoIntroduce;
    this.layoutMain = layoutMain;
    this.layoutMainTool = layoutMainTool;
    this.layoutOptionMenu = layoutOptionMenu;
    this.layoutShare = layoutShare;
    this.tvChapterName = tvChapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComicReadToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_width and layout_height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComicReadToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to
    // addView below so that bind always receives the layout's own root. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_comic_read_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComicReadToolBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in this fixed order, so if several are missing, only the first one gets
    // reported and the rest are never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_option_menu;
      ImageButton btnOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionMenu == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      AppCompatTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.iv_add_sj_icon;
      AppCompatImageView ivAddSjIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSjIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_icon;
      AppCompatImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_icon;
      AppCompatImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.layout_add_bookshelf;
      RelativeLayout layoutAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddBookshelf == null) {
        break missingId;
      }

      id = R.id.layout_goto_introduce;
      RelativeLayout layoutGotoIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoIntroduce == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_main_tool;
      ConstraintLayout layoutMainTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTool == null) {
        break missingId;
      }

      id = R.id.layout_option_menu;
      LinearLayout layoutOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionMenu == null) {
        break missingId;
      }

      id = R.id.layout_share;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      AppCompatTextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ViewComicReadToolBarBinding((ConstraintLayout) rootView, btnBack, btnOptionMenu,
          btnRefresh, btnReport, ivAddSjIcon, ivDetailIcon, ivShareIcon, layoutAddBookshelf,
          layoutGotoIntroduce, layoutMain, layoutMainTool, layoutOptionMenu, layoutShare,
          tvChapterName);
    }
    // Here id still holds the id whose lookup came back null, because each assignment happens just
    // before its check; for example, if btn_report is absent, getResourceName yields a name ending
    // in "id/btn_report".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
