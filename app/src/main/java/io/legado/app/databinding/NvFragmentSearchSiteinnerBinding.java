/*
 * Wraps the search page layout, resolving thirteen views under a FrameLayout root into final
 * fields, one of them the binding of an included tips layout. Both inflate overloads pass the
 * inflated root to bind, which checks each child by id in alphabetical order of the id names and
 * stops at the first one absent. Only when all are found does it cast the root and call the
 * private constructor, whose arguments follow the field order. Callers toggle and fill these
 * sections through the fields; the binding itself keeps no state beyond the view references and
 * performs no work after bind returns.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_search_siteinner. Search page: history and hot words
 * (recommendLayout), the result list with the find-book tip and the select bar (resultView), and
 * the suggestion list on top.
 */
public final class NvFragmentSearchSiteinnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Holds a binding for the included tips layout, not a plain view, so the tips' own child views
   * are reached through this object.
   */
  @NonNull
  public final LayoutFindBookTipsBinding findBookTips;

  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final NestedScrollView recommendLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tipsRecyclerview;

  /**
   * Fourteen arguments in the same order as the fields; only bind calls this, so each one has
   * passed its null check.
   */
  private NvFragmentSearchSiteinnerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull LayoutFindBookTipsBinding findBookTips,
      @NonNull RecyclerView historyRecyclerview, @NonNull RecyclerView hotRecyclerView,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView loadingText,
      @NonNull AppCompatTextView ok, @NonNull NestedScrollView recommendLayout,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout resultView,
      @NonNull LinearLayout selectLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView tipsRecyclerview) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.findBookTips = findBookTips;
    this.historyRecyclerview = historyRecyclerview;
    this.hotRecyclerView = hotRecyclerView;
    this.imageView2 = imageView2;
    this.loadingText = loadingText;
    this.ok = ok;
    this.recommendLayout = recommendLayout;
    this.recyclerview = recyclerview;
    this.resultView = resultView;
    this.selectLayout = selectLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tipsRecyclerview = tipsRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentSearchSiteinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left detached until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentSearchSiteinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is added to by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nv_fragment_search_siteinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentSearchSiteinnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing view in this order;
    // if both ok and recyclerview are absent, the exception names ok.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.find_book_tips;
      // Found as a plain View because the include is turned into its own binding on the next step,
      // not stored directly.
      View findBookTips = ViewBindings.findChildViewById(rootView, id);
      if (findBookTips == null) {
        break missingId;
      }
      // The included tips layout is bound right after its null check, so a missing include breaks
      // out before its binding's bind is called.
      LayoutFindBookTipsBinding binding_findBookTips = LayoutFindBookTipsBinding.bind(findBookTips);

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.hot_recycler_view;
      RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_view2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Looked up from the root like the other views, so it only has to sit somewhere below the
      // root with this id.
      id = R.id.recommend_layout;
      NestedScrollView recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tips_recyclerview;
      RecyclerView tipsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tipsRecyclerview == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all thirteen children are found, so a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new NvFragmentSearchSiteinnerBinding((FrameLayout) rootView, cancel,
          binding_findBookTips, historyRecyclerview, hotRecyclerView, imageView2, loadingText, ok,
          recommendLayout, recyclerview, resultView, selectLayout, smartRefreshLayout,
          tipsRecyclerview);
    }
    // Reached only through a break, and turns the id still held into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
