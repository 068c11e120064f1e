/*
 * Holds typed references to the views of the book cache manager layout: a LinearLayout root
 * holding a fragment container, a DichotomySwitch and a NovelActionBar. Callers either inflate the
 * layout, which then goes through bind, or pass an already inflated view straight to bind. bind
 * resolves every view once, and the instance keeps the results in final fields.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityBookCacheManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcvBookCacheManager;

  @NonNull
  public final DichotomySwitch switchBookType;

  @NonNull
  public final NovelActionBar titleBarView;

  /**
   * Private, so an instance is only built by bind, after all three lookups have returned non-null
   * views.
   */
  private ActivityBookCacheManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcvBookCacheManager,
      @NonNull DichotomySwitch switchBookType, @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.fcvBookCacheManager = fcvBookCacheManager;
    this.switchBookType = switchBookType;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCacheManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCacheManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only the root's layout params.
    // The addView call below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_cache_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCacheManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fcv_book_cache_manager;
      FragmentContainerView fcvBookCacheManager = ViewBindings.findChildViewById(rootView, id);
      if (fcvBookCacheManager == null) {
        break missingId;
      }

      id = R.id.switch_book_type;
      DichotomySwitch switchBookType = ViewBindings.findChildViewById(rootView, id);
      if (switchBookType == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBookCacheManagerBinding((LinearLayout) rootView, fcvBookCacheManager,
          switchBookType, titleBarView);
    }
    // Only reached after a break, when id still holds the lookup that failed. For example, if
    // fcv_book_cache_manager is found but switch_book_type is not, the message names
    // switch_book_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
