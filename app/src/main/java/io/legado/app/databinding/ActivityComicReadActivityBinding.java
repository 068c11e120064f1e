/*
 * Gives typed access to the comic reader screen: a ConstraintLayout root with a drawer, a motion
 * layout, the zooming reader list, the chapter list, bookmark and chapter-jump buttons, title and
 * switch texts, a danmaku view, a touch overlay and five included sub-layouts. bind resolves these
 * in a fixed order. Each include is found as a plain View and passed to its matching binding's
 * bind, so the nested bindings are created during the same pass. Every view is required except the
 * progress include, which stays null when absent.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.ui.comic.ComicReaderOverlayView;
import io.legado.app.ui.comic.ZoomRecyclerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ActivityComicReadActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundImageView ivAddBookmark;

  @NonNull
  public final RoundImageView ivChapterGoBottom;

  @NonNull
  public final RoundImageView ivChapterGoNow;

  @NonNull
  public final RoundLinearLayout layoutChapterMarkSwitch;

  /**
   * Holds the binding built from the included layout's root view, not the view itself, so nested
   * views are reached through this object.
   */
  @NonNull
  public final ViewComicReadDanmuSettingBinding layoutComicReadDanmuSetting;

  @NonNull
  public final ViewComicReadMenuBinding layoutComicReadMenu;

  /**
   * The only nullable field. bind stores null here when layout_comic_read_progress is absent from
   * the inflated tree, so each use must check for null first.
   */
  @Nullable
  public final ViewComicReadProgressBinding layoutComicReadProgress;

  @NonNull
  public final ViewComicReadSettingBinding layoutComicReadSetting;

  @NonNull
  public final ViewComicReadToolBarBinding layoutComicReadToolBar;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final MotionLayout layoutMotion;

  @NonNull
  public final RelativeLayout layoutSubTitle;

  @NonNull
  public final RecyclerView rvComicChapter;

  @NonNull
  public final ZoomRecyclerView rvReader;

  @NonNull
  public final TextView tvChapterDetail;

  @NonNull
  public final AppCompatTextView tvChapterSortSwitch;

  @NonNull
  public final AppCompatTextView tvComicTitle;

  @NonNull
  public final RoundTextView tvDanmuSwitch;

  @NonNull
  public final AppCompatTextView tvSwitchToChapterList;

  @NonNull
  public final AppCompatTextView tvSwitchToMarkList;

  @NonNull
  public final DanmakuView viewDanmaku;

  @NonNull
  public final ComicReaderOverlayView viewTouchEventOverlay;

  /**
   * Takes the progress binding as given, possibly null. Every other argument has already been
   * checked non-null by bind before this private constructor runs.
   */
  private ActivityComicReadActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull RoundImageView ivAddBookmark,
      @NonNull RoundImageView ivChapterGoBottom, @NonNull RoundImageView ivChapterGoNow,
      @NonNull RoundLinearLayout layoutChapterMarkSwitch,
      @NonNull ViewComicReadDanmuSettingBinding layoutComicReadDanmuSetting,
      @NonNull ViewComicReadMenuBinding layoutComicReadMenu,
      @Nullable ViewComicReadProgressBinding layoutComicReadProgress,
      @NonNull ViewComicReadSettingBinding layoutComicReadSetting,
      @NonNull ViewComicReadToolBarBinding layoutComicReadToolBar,
      @NonNull ConstraintLayout layoutContent, @NonNull MotionLayout layoutMotion,
      @NonNull RelativeLayout layoutSubTitle, @NonNull RecyclerView rvComicChapter,
      @NonNull ZoomRecyclerView rvReader, @NonNull TextView tvChapterDetail,
      @NonNull AppCompatTextView tvChapterSortSwitch, @NonNull AppCompatTextView tvComicTitle,
      @NonNull RoundTextView tvDanmuSwitch, @NonNull AppCompatTextView tvSwitchToChapterList,
      @NonNull AppCompatTextView tvSwitchToMarkList, @NonNull DanmakuView viewDanmaku,
      @NonNull ComicReaderOverlayView viewTouchEventOverlay) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivAddBookmark = ivAddBookmark;
    this.ivChapterGoBottom = ivChapterGoBottom;
    this.ivChapterGoNow = ivChapterGoNow;
    this.layoutChapterMarkSwitch = layoutChapterMarkSwitch;
    this.layoutComicReadDanmuSetting = layoutComicReadDanmuSetting;
    this.layoutComicReadMenu = layoutComicReadMenu;
    this.layoutComicReadProgress = layoutComicReadProgress;
    this.layoutComicReadSetting = layoutComicReadSetting;
    this.layoutComicReadToolBar = layoutComicReadToolBar;
    this.layoutContent = layoutContent;
    this.layoutMotion = layoutMotion;
    this.layoutSubTitle = layoutSubTitle;
    this.rvComicChapter = rvComicChapter;
    this.rvReader = rvReader;
    this.tvChapterDetail = tvChapterDetail;
    this.tvChapterSortSwitch = tvChapterSortSwitch;
    this.tvComicTitle = tvComicTitle;
    this.tvDanmuSwitch = tvDanmuSwitch;
    this.tvSwitchToChapterList = tvSwitchToChapterList;
    this.tvSwitchToMarkList = tvSwitchToMarkList;
    this.viewDanmaku = viewDanmaku;
    this.viewTouchEventOverlay = viewTouchEventOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers can use the concrete root without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityComicReadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicReadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams during inflation. Attaching happens in the
    // next step, which dereferences parent and so requires it to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_comic_read_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicReadActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Every required lookup below sets id first and breaks out on null, so the throw after this
    // block always reports the id of the lookup that failed. A complete pass returns from inside
    // the block.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_bookmark;
      RoundImageView ivAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBookmark == null) {
        break missingId;
      }

      id = R.id.iv_chapter_go_bottom;
      RoundImageView ivChapterGoBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterGoBottom == null) {
        break missingId;
      }

      id = R.id.iv_chapter_go_now;
      RoundImageView ivChapterGoNow = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterGoNow == null) {
        break missingId;
      }

      id = R.id.layout_chapter_mark_switch;
      RoundLinearLayout layoutChapterMarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterMarkSwitch == null) {
        break missingId;
      }

      id = R.id.layout_comic_read_danmu_setting;
      // An include is looked up as a plain View, because only its root id is known at this level.
      // Its inner views are resolved by the nested binding's bind call that follows.
      View layoutComicReadDanmuSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutComicReadDanmuSetting == null) {
        break missingId;
      }
      // Runs immediately after the include's root is found, so this nested binding is built before
      // any of the later lookups in this method are tried.
      ViewComicReadDanmuSettingBinding binding_layoutComicReadDanmuSetting = ViewComicReadDanmuSettingBinding.bind(layoutComicReadDanmuSetting);

      id = R.id.layout_comic_read_menu;
      View layoutComicReadMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutComicReadMenu == null) {
        break missingId;
      }
      ViewComicReadMenuBinding binding_layoutComicReadMenu = ViewComicReadMenuBinding.bind(layoutComicReadMenu);

      // Optional view: a null result does not break out, so a layout without the progress include
      // still binds successfully. id is reassigned by the next step before any later break, so
      // this id never reaches the error message.
      id = R.id.layout_comic_read_progress;
      View layoutComicReadProgress = ViewBindings.findChildViewById(rootView, id);
      ViewComicReadProgressBinding binding_layoutComicReadProgress;
      if (layoutComicReadProgress == null) {
        binding_layoutComicReadProgress = null;
      } else {
        // Only a present include gets a nested binding; otherwise the field ends up null and is
        // passed to the constructor that way.
        binding_layoutComicReadProgress = ViewComicReadProgressBinding.bind(layoutComicReadProgress);
      }

      // Lookups resume their required pattern here. If this include is missing, id holds
      // R.id.layout_comic_read_setting when the block is left.
      id = R.id.layout_comic_read_setting;
      View layoutComicReadSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutComicReadSetting == null) {
        break missingId;
      }
      ViewComicReadSettingBinding binding_layoutComicReadSetting = ViewComicReadSettingBinding.bind(layoutComicReadSetting);

      id = R.id.layout_comic_read_tool_bar;
      View layoutComicReadToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutComicReadToolBar == null) {
        break missingId;
      }
      ViewComicReadToolBarBinding binding_layoutComicReadToolBar = ViewComicReadToolBarBinding.bind(layoutComicReadToolBar);

      id = R.id.layout_content;
      // A second ConstraintLayout inside the root, kept apart from rootView, which is also a
      // ConstraintLayout but is never looked up by id.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_motion;
      MotionLayout layoutMotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutMotion == null) {
        break missingId;
      }

      id = R.id.layout_sub_title;
      RelativeLayout layoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTitle == null) {
        break missingId;
      }

      id = R.id.rv_comic_chapter;
      RecyclerView rvComicChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvComicChapter == null) {
        break missingId;
      }

      id = R.id.rv_reader;
      ZoomRecyclerView rvReader = ViewBindings.findChildViewById(rootView, id);
      if (rvReader == null) {
        break missingId;
      }

      id = R.id.tv_chapter_detail;
      TextView tvChapterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterDetail == null) {
        break missingId;
      }

      id = R.id.tv_chapter_sort_switch;
      AppCompatTextView tvChapterSortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterSortSwitch == null) {
        break missingId;
      }

      id = R.id.tv_comic_title;
      AppCompatTextView tvComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComicTitle == null) {
        break missingId;
      }

      id = R.id.tv_danmu_switch;
      RoundTextView tvDanmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmuSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_chapter_list;
      AppCompatTextView tvSwitchToChapterList = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToChapterList == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_mark_list;
      AppCompatTextView tvSwitchToMarkList = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchToMarkList == null) {
        break missingId;
      }

      id = R.id.view_danmaku;
      DanmakuView viewDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (viewDanmaku == null) {
        break missingId;
      }

      id = R.id.view_touch_event_overlay;
      ComicReaderOverlayView viewTouchEventOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchEventOverlay == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with a different root type fails here with
      // ClassCastException, even after every lookup has passed.
      return new ActivityComicReadActivityBinding((ConstraintLayout) rootView, drawerLayout,
          ivAddBookmark, ivChapterGoBottom, ivChapterGoNow, layoutChapterMarkSwitch,
          binding_layoutComicReadDanmuSetting, binding_layoutComicReadMenu,
          binding_layoutComicReadProgress, binding_layoutComicReadSetting,
          binding_layoutComicReadToolBar, layoutContent, layoutMotion, layoutSubTitle, rvComicChapter,
          rvReader, tvChapterDetail, tvChapterSortSwitch, tvComicTitle, tvDanmuSwitch,
          tvSwitchToChapterList, tvSwitchToMarkList, viewDanmaku, viewTouchEventOverlay);
    }
    // For example, if every view up to layout_content is found but layout_motion is not, id still
    // equals R.id.layout_motion here and the message names that resource. A missing progress
    // include never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, so a layout mismatch shows
    // which required id was absent rather than failing later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
