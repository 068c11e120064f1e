/*
 * Wraps the book city tab layout and keeps its indicator, search view and pager in final fields
 * filled once by bind. Both inflate overloads end in bind, which resolves each child by id and
 * fails with the name of the first one it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_navtab_sc. Book city tab: channel indicator with the search
 * button above the channel pager.
 */
public final class NvFragmentNavtabScBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicindicator;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager viewpager;

  private NvFragmentNavtabScBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicindicator, @NonNull AppCompatTextView tvSearch,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.magicindicator = magicindicator;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentNavtabScBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentNavtabScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and only added to the parent afterwards when asked; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.nv_fragment_navtab_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentNavtabScBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order indicator, search, pager, and if several are absent only the first
    // of them is named in the exception.
    missingId: {
      id = R.id.magicindicator;
      MagicIndicator magicindicator = ViewBindings.findChildViewById(rootView, id);
      if (magicindicator == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      return new NvFragmentNavtabScBinding((LinearLayout) rootView, magicindicator, tvSearch,
          viewpager);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
