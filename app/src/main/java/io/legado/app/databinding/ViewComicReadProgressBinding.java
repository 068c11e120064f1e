/*
 * Binds the view_comic_read_progress layout to typed references for its previous and next arrows
 * and its progress seek bar. The inflate overloads inflate the layout and hand the root to bind.
 * bind requires all three views and throws a NullPointerException naming the first one it finds
 * missing, checking next, then prev, then the seek bar.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewComicReadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the same-named nullable field in ViewComicReadMenuBinding, this one is never null,
   * because bind aborts if the view is absent.
   */
  @NonNull
  public final AppCompatImageView ivProgressNext;

  @NonNull
  public final AppCompatImageView ivProgressPrev;

  @NonNull
  public final AppCompatSeekBar seekProgress;

  private ViewComicReadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivProgressNext, @NonNull AppCompatImageView ivProgressPrev,
      @NonNull AppCompatSeekBar seekProgress) {
    this.rootView = rootView;
    this.ivProgressNext = ivProgressNext;
    this.ivProgressPrev = ivProgressPrev;
    this.seekProgress = seekProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComicReadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComicReadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comic_read_progress, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComicReadProgressBinding bind(@NonNull View rootView) {
    // Outside the block, so it keeps the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_progress_next;
      AppCompatImageView ivProgressNext = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressNext == null) {
        break missingId;
      }

      id = R.id.iv_progress_prev;
      AppCompatImageView ivProgressPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressPrev == null) {
        break missingId;
      }

      id = R.id.seek_progress;
      AppCompatSeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewComicReadProgressBinding((ConstraintLayout) rootView, ivProgressNext,
          ivProgressPrev, seekProgress);
    }
    // For example, if both arrows exist but seek_progress is missing, id equals R.id.seek_progress
    // here and only that resource appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
