/*
 * Wraps the book detail page's bottom bar layout and keeps its shelf icon and three menu views in
 * final fields filled once by bind. Both inflate overloads end in bind, which looks up the four
 * children by id in alphabetical order of their id names and throws on the first one missing.
 * Instances come only from bind, so a binding always holds four non-null views from the same
 * inflated tree.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_introduce_bottommenu. Bottom bar of the book detail page: shelf icon,
 * join, cache and read.
 */
public final class NvIntroduceBottommenuBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookshelfImageview;

  @NonNull
  public final AppCompatTextView menuCache;

  @NonNull
  public final AppCompatTextView menuJoin;

  @NonNull
  public final RoundTextView menuRead;

  private NvIntroduceBottommenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookshelfImageview, @NonNull AppCompatTextView menuCache,
      @NonNull AppCompatTextView menuJoin, @NonNull RoundTextView menuRead) {
    this.rootView = rootView;
    this.bookshelfImageview = bookshelfImageview;
    this.menuCache = menuCache;
    this.menuJoin = menuJoin;
    this.menuRead = menuRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvIntroduceBottommenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvIntroduceBottommenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to manually below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nv_introduce_bottommenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvIntroduceBottommenuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the first absent view; if
    // menu_join and menu_read are both missing, menu_join is reported.
    missingId: {
      id = R.id.bookshelf_imageview;
      AppCompatImageView bookshelfImageview = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfImageview == null) {
        break missingId;
      }

      id = R.id.menu_cache;
      AppCompatTextView menuCache = ViewBindings.findChildViewById(rootView, id);
      if (menuCache == null) {
        break missingId;
      }

      id = R.id.menu_join;
      AppCompatTextView menuJoin = ViewBindings.findChildViewById(rootView, id);
      if (menuJoin == null) {
        break missingId;
      }

      id = R.id.menu_read;
      RoundTextView menuRead = ViewBindings.findChildViewById(rootView, id);
      if (menuRead == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails with ClassCastException only
      // after all children were found.
      return new NvIntroduceBottommenuBinding((LinearLayout) rootView, bookshelfImageview,
          menuCache, menuJoin, menuRead);
    }
    // Maps the id still held after the break to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
