/*
 * Binds the chapter list item layout, whose ConstraintLayout root doubles as the layoutMain field,
 * plus its single text view. bind needs only one lookup, for tv_item, and throws with that id's
 * name when it is absent.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class ItemComicChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatTextView tvItem;

  private ItemComicChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatTextView tvItem) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comic_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicChapterListBinding bind(@NonNull View rootView) {
    // Declared without a value, yet the failure path can only be reached after id is set to
    // tv_item, the sole lookup.
    int id;
    missingId: {
      // layoutMain is the root itself, cast rather than searched for, so it and getRoot() return
      // the same object. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.tv_item;
      AppCompatTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemComicChapterListBinding((ConstraintLayout) rootView, layoutMain, tvItem);
    }
    // Only a missing tv_item reaches this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
