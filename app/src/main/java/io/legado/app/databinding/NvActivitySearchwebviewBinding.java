/*
 * Holds the nine views of a search layout under a LinearLayout root: a search bar with back, text
 * entry and search action, a content container, and four bottom text views. inflate builds the
 * tree and delegates to bind. bind checks each id in the order the fields are declared, throws on
 * the first one absent, and otherwise returns the binding with every field set once.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_activity_searchwebview. Web search screen: search bar (back, query,
 * search), the web container and the bottom toolbar.
 */
public final class NvActivitySearchwebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final AppCompatTextView actionSearch;

  /**
   * The view with id edit must be an AppCompatEditText, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edit;

  /**
   * Lookups search every descendant of the root, so actionBack, edit and actionSearch are resolved
   * as separate fields whether or not they sit inside searchBar.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final AppCompatTextView tvSearchBottomCollection;

  @NonNull
  public final AppCompatTextView tvSearchBottomLeft;

  @NonNull
  public final AppCompatTextView tvSearchBottomRefresh;

  @NonNull
  public final AppCompatTextView tvSearchBottomRight;

  /**
   * Typed as a plain LinearLayout container, so any content shown in it is added at run time
   * rather than found by id here.
   */
  @NonNull
  public final LinearLayout webviewContent;

  private NvActivitySearchwebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView actionBack, @NonNull AppCompatTextView actionSearch,
      @NonNull AppCompatEditText edit, @NonNull LinearLayout searchBar,
      @NonNull AppCompatTextView tvSearchBottomCollection,
      @NonNull AppCompatTextView tvSearchBottomLeft,
      @NonNull AppCompatTextView tvSearchBottomRefresh,
      @NonNull AppCompatTextView tvSearchBottomRight, @NonNull LinearLayout webviewContent) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionSearch = actionSearch;
    this.edit = edit;
    this.searchBar = searchBar;
    this.tvSearchBottomCollection = tvSearchBottomCollection;
    this.tvSearchBottomLeft = tvSearchBottomLeft;
    this.tvSearchBottomRefresh = tvSearchBottomRefresh;
    this.tvSearchBottomRight = tvSearchBottomRight;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivitySearchwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must not
   * be null in that case.
   */
  @NonNull
  public static NvActivitySearchwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root rather than parent, so bind
    // receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.nv_activity_searchwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view missing among the nine stops the lookups at that point; the four bottom text views
   * are checked only after the whole search bar has been found.
   */
  @NonNull
  public static NvActivitySearchwebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_back;
      AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_search;
      AppCompatTextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      // The id here is just edit, so the lookup matches the first descendant with that id in the
      // root's child order.
      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_search_bottom_collection;
      AppCompatTextView tvSearchBottomCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBottomCollection == null) {
        break missingId;
      }

      id = R.id.tv_search_bottom_left;
      AppCompatTextView tvSearchBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_search_bottom_refresh;
      AppCompatTextView tvSearchBottomRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBottomRefresh == null) {
        break missingId;
      }

      id = R.id.tv_search_bottom_right;
      AppCompatTextView tvSearchBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBottomRight == null) {
        break missingId;
      }

      // This is the last lookup, so reaching it means all eight earlier views exist.
      id = R.id.webview_content;
      LinearLayout webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type passes all nine lookups and then throws
      // ClassCastException.
      return new NvActivitySearchwebviewBinding((LinearLayout) rootView, actionBack, actionSearch,
          edit, searchBar, tvSearchBottomCollection, tvSearchBottomLeft, tvSearchBottomRefresh,
          tvSearchBottomRight, webviewContent);
    }
    // Example: when tv_search_bottom_left is absent, id was last set to that view's id, and the
    // message shows its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
