/*
 * Wraps nv_activity_main, a RelativeLayout root holding a CommonTabLayout from the flyco tablayout
 * library, a ViewPager and an included layout_last_read sub-layout. bind looks up each child and
 * binds the include through LayoutLastReadBinding before moving on. The constructor then stores
 * that nested binding instead of the included view. Callers reach the tab layout and the pager
 * directly, and the include's contents through layoutLastRead.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import io.legado.app.R;

public final class NvActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, so views inside the layout_last_read include are read as
   * layoutLastRead's own fields.
   */
  @NonNull
  public final LayoutLastReadBinding layoutLastRead;

  @NonNull
  public final CommonTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private NvActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLastReadBinding layoutLastRead, @NonNull CommonTabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutLastRead = layoutLastRead;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is layout_last_read, tablayout, then viewpager. If the include is present, an exception
   * from its nested bind ends this method before tablayout is looked up.
   */
  @NonNull
  public static NvActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_last_read;
      // Found as a plain View; the type and children of the include's root are handled only by
      // LayoutLastReadBinding.bind.
      View layoutLastRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastRead == null) {
        break missingId;
      }
      LayoutLastReadBinding binding_layoutLastRead = LayoutLastReadBinding.bind(layoutLastRead);

      id = R.id.tablayout;
      CommonTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens last, so a wrong root type surfaces only
      // after all three children were found.
      return new NvActivityMainBinding((RelativeLayout) rootView, binding_layoutLastRead, tablayout,
          viewpager);
    }
    // Turns the failing id into its resource name for the message; for example, a missing pager
    // reports the viewpager ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
