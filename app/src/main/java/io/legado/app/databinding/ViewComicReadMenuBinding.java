/*
 * Binds the view_comic_read_menu layout, giving typed access to its chapter list,
 * tvNightNodeSwitch, read setting and progress views. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up nine children by ID under that root. Only tvChapterList,
 * tvNightNodeSwitch and tvReadSetting are required. The two progress arrows, the progress
 * container, the seek bar, the progress text and the send-danmu view may come back null, so
 * callers must check those @Nullable fields before use.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class ViewComicReadMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable fields hold null when the inflated layout has no view with that ID, because bind
   * stores whatever findChildViewById returned without checking it.
   */
  @Nullable
  public final AppCompatImageView ivProgressNext;

  @Nullable
  public final AppCompatImageView ivProgressPrev;

  @Nullable
  public final ConstraintLayout layoutProgressContainer;

  @Nullable
  public final AppCompatSeekBar seekProgress;

  /**
   * Required: bind throws before construction if this view is absent, so this field is never null
   * in a built instance.
   */
  @NonNull
  public final AppCompatTextView tvChapterList;

  @NonNull
  public final AppCompatTextView tvNightNodeSwitch;

  @Nullable
  public final AppCompatTextView tvReadProgress;

  @NonNull
  public final AppCompatTextView tvReadSetting;

  /**
   * Typed as RoundTextView from the round-corners library; if the view under tv_send_danmu is
   * another class, the assignment in bind fails with ClassCastException.
   */
  @Nullable
  public final RoundTextView tvSendDanmu;

  /**
   * Private, so bind is the only path to an instance and the required fields are checked first.
   */
  private ViewComicReadMenuBinding(@NonNull ConstraintLayout rootView,
      @Nullable AppCompatImageView ivProgressNext, @Nullable AppCompatImageView ivProgressPrev,
      @Nullable ConstraintLayout layoutProgressContainer, @Nullable AppCompatSeekBar seekProgress,
      @NonNull AppCompatTextView tvChapterList, @NonNull AppCompatTextView tvNightNodeSwitch,
      @Nullable AppCompatTextView tvReadProgress, @NonNull AppCompatTextView tvReadSetting,
      @Nullable RoundTextView tvSendDanmu) {
    this.rootView = rootView;
    this.ivProgressNext = ivProgressNext;
    this.ivProgressPrev = ivProgressPrev;
    this.layoutProgressContainer = layoutProgressContainer;
    this.seekProgress = seekProgress;
    this.tvChapterList = tvChapterList;
    this.tvNightNodeSwitch = tvNightNodeSwitch;
    this.tvReadProgress = tvReadProgress;
    this.tvReadSetting = tvReadSetting;
    this.tvSendDanmu = tvSendDanmu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComicReadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComicReadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done below with addView, so bind receives the
    // menu's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_comic_read_menu, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComicReadMenuBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the failed lookup for
    // the error message.
    int id;
    missingId: {
      // Views absent from some layout variants are optional and not checked.
      id = R.id.iv_progress_next;
      AppCompatImageView ivProgressNext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_progress_prev;
      AppCompatImageView ivProgressPrev = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_progress_container;
      ConstraintLayout layoutProgressContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.seek_progress;
      AppCompatSeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);

      // This is the first required lookup; a null here breaks out with id still set to
      // R.id.tv_chapter_list.
      id = R.id.tv_chapter_list;
      AppCompatTextView tvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterList == null) {
        break missingId;
      }

      id = R.id.tv_night_node_switch;
      AppCompatTextView tvNightNodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNightNodeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_read_progress;
      // There is no null check: a missing tvReadProgress simply stays null, and the required check
      // on tvReadSetting that follows still runs.
      AppCompatTextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_read_setting;
      AppCompatTextView tvReadSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvReadSetting == null) {
        break missingId;
      }

      id = R.id.tv_send_danmu;
      RoundTextView tvSendDanmu = ViewBindings.findChildViewById(rootView, id);

      // The cast assumes the root is a ConstraintLayout. The arguments are positional, so swapping
      // two of the same type would still compile but would bind the wrong views.
      return new ViewComicReadMenuBinding((ConstraintLayout) rootView, ivProgressNext,
          ivProgressPrev, layoutProgressContainer, seekProgress, tvChapterList,
          tvNightNodeSwitch, tvReadProgress, tvReadSetting, tvSendDanmu);
    }
    // Reached only through a break, and only when one of the three required views is missing; a
    // missing optional view never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
