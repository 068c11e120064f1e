/*
 * Binds nv_activity_chapterlist, a LinearLayout with a ProgressBar, a FastScrollRecyclerView and
 * an action bar, to final fields. inflate builds the tree and passes its root to bind. bind
 * resolves the three children in order, returning the binding or throwing for the first id it
 * cannot find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.recycler.scroller.FastScrollRecyclerView;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityChapterlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Typed as FastScrollRecyclerView rather than a plain RecyclerView, so callers get that class's
   * methods directly. A plain RecyclerView under this id would fail the assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerview;

  @NonNull
  public final NovelActionBar titleBarView;

  private NvActivityChapterlistBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull FastScrollRecyclerView recyclerview,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.recyclerview = recyclerview;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityChapterlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root that bind expects.
    View root = inflater.inflate(R.layout.nv_activity_chapterlist, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityChapterlistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // loading_progress is checked first; if it and recyclerview are both absent, only
      // loading_progress is reported.
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      FastScrollRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NvActivityChapterlistBinding((LinearLayout) rootView, loadingProgress, recyclerview,
          titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
