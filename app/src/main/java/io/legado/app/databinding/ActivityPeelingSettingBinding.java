/*
 * Binds the activity_peeling_setting layout, holding two required child views, the RecyclerView
 * rvPalette and the NovelActionBar titleBarView, under a ConstraintLayout root. inflate produces
 * the tree and hands its root to bind. bind looks up rv_palette first and title_bar_view second,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityPeelingSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPalette;

  @NonNull
  public final NovelActionBar titleBarView;

  private ActivityPeelingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPalette, @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.rvPalette = rvPalette;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeelingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeelingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout root, which bind must receive. The addView
    // below attaches it only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_peeling_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeelingSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if rv_palette is present but title_bar_view is not, id ends as R.id.title_bar_view,
    // and that name reaches the exception message.
    missingId: {
      id = R.id.rv_palette;
      RecyclerView rvPalette = ViewBindings.findChildViewById(rootView, id);
      if (rvPalette == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new ActivityPeelingSettingBinding((ConstraintLayout) rootView, rvPalette,
          titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
