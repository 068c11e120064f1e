/*
 * Binds the nv_activity_search layout, rooted in a RelativeLayout, to twelve typed children, among
 * them an edit field, a radio group, two radio buttons, two LinearLayouts, a FrameLayout, a
 * DichotomySwitch and a NovelActionBar. Callers get an instance through either inflate overload,
 * or through bind on an existing tree. bind checks every child in turn and only then calls the
 * private constructor. The fields are final and set once, so a binding keeps pointing at the same
 * views for as long as it is held.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivitySearchBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, matching the cast performed in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton actionBack;

  @NonNull
  public final AppCompatTextView actionSearch;

  @NonNull
  public final ImageView clearSearchImg;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final RadioButton rbSiteInner;

  @NonNull
  public final RadioGroup rgSearch;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final LinearLayout searchTab;

  @NonNull
  public final DichotomySwitch switchBookType;

  @NonNull
  public final RadioButton tbSiteOutter;

  @NonNull
  public final NovelActionBar titleBarView;

  /**
   * The twelve children arrive in the same order bind looks them up; the constructor only stores
   * them.
   */
  private NvActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton actionBack, @NonNull AppCompatTextView actionSearch,
      @NonNull ImageView clearSearchImg, @NonNull AppCompatEditText edit,
      @NonNull FrameLayout flSearch, @NonNull RadioButton rbSiteInner, @NonNull RadioGroup rgSearch,
      @NonNull LinearLayout searchBar, @NonNull LinearLayout searchTab,
      @NonNull DichotomySwitch switchBookType, @NonNull RadioButton tbSiteOutter,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionSearch = actionSearch;
    this.clearSearchImg = clearSearchImg;
    this.edit = edit;
    this.flSearch = flSearch;
    this.rbSiteInner = rbSiteInner;
    this.rgSearch = rgSearch;
    this.searchBar = searchBar;
    this.searchTab = searchTab;
    this.switchBookType = switchBookType;
    this.tbSiteOutter = tbSiteOutter;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached from any parent.
   */
  @NonNull
  public static NvActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root by hand when asked; a null
   * parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static NvActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView and fails on the first one that is absent; rootView
   * itself must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static NvActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order of these checks fixes the error message: with edit and title_bar_view both
      // absent, three lookups succeed, the fourth fails, and edit is the id reported.
      id = R.id.action_back;
      AppCompatImageButton actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_search;
      AppCompatTextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.clear_search_img;
      ImageView clearSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchImg == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.rb_site_inner;
      RadioButton rbSiteInner = ViewBindings.findChildViewById(rootView, id);
      if (rbSiteInner == null) {
        break missingId;
      }

      id = R.id.rg_search;
      RadioGroup rgSearch = ViewBindings.findChildViewById(rootView, id);
      if (rgSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_tab;
      LinearLayout searchTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.switch_book_type;
      DichotomySwitch switchBookType = ViewBindings.findChildViewById(rootView, id);
      if (switchBookType == null) {
        break missingId;
      }

      id = R.id.tb_site_outter;
      RadioButton tbSiteOutter = ViewBindings.findChildViewById(rootView, id);
      if (tbSiteOutter == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Every local here is non-null because of the checks above, which is what keeps the
      // constructor's @NonNull parameters true.
      return new NvActivitySearchBinding((RelativeLayout) rootView, actionBack, actionSearch,
          clearSearchImg, edit, flSearch, rbSiteInner, rgSearch, searchBar, searchTab,
          switchBookType, tbSiteOutter, titleBarView);
    }
    // id still holds the failed lookup; getResourceName turns it into a package:id/entry string
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
