/*
 * Gives typed access to the chapter title, excerpt and divider of one bookmark row. Rows are built
 * through inflate, or through bind on an existing view such as a recycled row. bind checks the
 * three ids in declaration order and fails fast on the first absent one. The returned object only
 * holds references and adds no behaviour of its own.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_item_bookmark_list. One bookmark row of the pure reader drawer: chapter
 * title, excerpt and divider.
 */
public final class NvItemBookmarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBookmarklistItemChaptertitle;

  @NonNull
  public final AppCompatTextView tvBookmarklistItemContent;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private NvItemBookmarkListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBookmarklistItemChaptertitle,
      @NonNull AppCompatTextView tvBookmarklistItemContent, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvBookmarklistItemChaptertitle = tvBookmarklistItemChaptertitle;
    this.tvBookmarklistItemContent = tvBookmarklistItemContent;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvItemBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvItemBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by addView below, so a
    // list adapter passes false and lets the list attach the row.
    View root = inflater.inflate(R.layout.nv_item_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvItemBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every lookup succeeded; any null skips to the
    // exception.
    missingId: {
      id = R.id.tv_bookmarklist_item_chaptertitle;
      AppCompatTextView tvBookmarklistItemChaptertitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarklistItemChaptertitle == null) {
        break missingId;
      }

      id = R.id.tv_bookmarklist_item_content;
      AppCompatTextView tvBookmarklistItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarklistItemContent == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root of the inflated layout to be that type.
      return new NvItemBookmarkListBinding((LinearLayout) rootView, tvBookmarklistItemChaptertitle,
          tvBookmarklistItemContent, viewDivider);
    }
    // id still holds the failed lookup here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
