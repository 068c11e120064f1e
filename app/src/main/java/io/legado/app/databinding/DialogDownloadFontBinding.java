/*
 * Binds the font download panel layout to four typed children: the header arrow icon and list
 * title, the inner layoutRoot container and the RecyclerView of fonts. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind fetches each child by id in a fixed
 * order and returns a binding only when all four exist; otherwise it throws with the resource name
 * of the first missing id. The outer RelativeLayout is kept privately and exposed through getRoot.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_download_font. Font panel at the bottom of the screen: header with
 * arrow and title, then the font list; the root dismisses.
 */
public final class DialogDownloadFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowIcon;

  /**
   * layoutRoot is a child LinearLayout found by id, distinct from the RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Only the view is bound here; it shows no items until the caller gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvDownloadFont;

  @NonNull
  public final AppCompatTextView tvListTitle;

  private DialogDownloadFontBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrowIcon, @NonNull LinearLayout layoutRoot,
      @NonNull RecyclerView rvDownloadFont, @NonNull AppCompatTextView tvListTitle) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.layoutRoot = layoutRoot;
    this.rvDownloadFont = rvDownloadFont;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that inflate can build layout params for the root from its layout_
    // attributes. Attaching is left to the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadFontBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that the failure path can report it.
    int id;
    missingId: {
      id = R.id.iv_arrow_icon;
      AppCompatImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.layout_root;
      // A missing layout_root stops the lookup here, and the ids after it are not checked.
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.rv_download_font;
      RecyclerView rvDownloadFont = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadFont == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new DialogDownloadFontBinding((RelativeLayout) rootView, ivArrowIcon, layoutRoot,
          rvDownloadFont, tvListTitle);
    }
    // Converts the recorded int id into a readable name such as io.legado.app:id/rv_download_font
    // before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
