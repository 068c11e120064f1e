/*
 * Wraps the similar-books block of the book detail page, holding its list and refresh view in
 * final fields filled once by bind. Both inflate overloads pass the inflated root to bind, which
 * resolves the two children by id and throws, naming the first one missing.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_introduce_recommentlist. Similar books block of the book detail page:
 * header with refresh, then a four-column grid.
 */
public final class NvIntroduceRecommentlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommRecycleview;

  @NonNull
  public final AppCompatTextView recommRefresh;

  /**
   * Private, so a binding is built only by bind once both views are known to be non-null.
   */
  private NvIntroduceRecommentlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommRecycleview, @NonNull AppCompatTextView recommRefresh) {
    this.rootView = rootView;
    this.recommRecycleview = recommRecycleview;
    this.recommRefresh = recommRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvIntroduceRecommentlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvIntroduceRecommentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation and done by addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nv_introduce_recommentlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvIntroduceRecommentlistBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the refresh view, so if both are missing the exception names
    // recomm_recycleview.
    missingId: {
      id = R.id.recomm_recycleview;
      RecyclerView recommRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (recommRecycleview == null) {
        break missingId;
      }

      id = R.id.recomm_refresh;
      AppCompatTextView recommRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recommRefresh == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-LinearLayout root throws
      // ClassCastException here.
      return new NvIntroduceRecommentlistBinding((LinearLayout) rootView, recommRecycleview,
          recommRefresh);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
