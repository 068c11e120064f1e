/*
 * Connects the views of the nv_introduce_chapterwithcomment layout, whose root is a LinearLayout,
 * to eight typed final fields. Inflating through either overload leads to bind, which finds each
 * child by id in order and builds the instance only if all eight exist. Otherwise it throws,
 * naming the first id it could not find.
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
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView;

/**
 * Holds references only: no adapter, listener or text is set on any view here, so callers
 * configure the views after binding.
 */
public final class NvIntroduceChapterwithcommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final AppCompatTextView chapterCatalog;

  @NonNull
  public final RelativeLayout chapterRl;

  @NonNull
  public final AppCompatTextView chapterTime;

  @NonNull
  public final AppCompatTextView chapterTitle;

  @NonNull
  public final RecyclerView commentRecycleview;

  @NonNull
  public final AppCompatTextView commentWrite;

  @NonNull
  public final AppCompatImageView tvDirArrow;

  /**
   * Private; bind is the sole caller and passes views it has already null-checked.
   */
  private NvIntroduceChapterwithcommentBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdView bannerView, @NonNull AppCompatTextView chapterCatalog,
      @NonNull RelativeLayout chapterRl, @NonNull AppCompatTextView chapterTime,
      @NonNull AppCompatTextView chapterTitle, @NonNull RecyclerView commentRecycleview,
      @NonNull AppCompatTextView commentWrite, @NonNull AppCompatImageView tvDirArrow) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.chapterCatalog = chapterCatalog;
    this.chapterRl = chapterRl;
    this.chapterTime = chapterTime;
    this.chapterTitle = chapterTitle;
    this.commentRecycleview = commentRecycleview;
    this.commentWrite = commentWrite;
    this.tvDirArrow = tvDirArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvIntroduceChapterwithcommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvIntroduceChapterwithcommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attaching so that the returned view is this layout's root. Parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.nv_introduce_chapterwithcomment, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, which then receives the root before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run against the descendants of rootView in the order below, and the first absence
   * stops them.
   */
  @NonNull
  public static NvIntroduceChapterwithcommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.chapter_catalog;
      AppCompatTextView chapterCatalog = ViewBindings.findChildViewById(rootView, id);
      if (chapterCatalog == null) {
        break missingId;
      }

      id = R.id.chapter_rl;
      RelativeLayout chapterRl = ViewBindings.findChildViewById(rootView, id);
      if (chapterRl == null) {
        break missingId;
      }

      id = R.id.chapter_time;
      AppCompatTextView chapterTime = ViewBindings.findChildViewById(rootView, id);
      if (chapterTime == null) {
        break missingId;
      }

      id = R.id.chapter_title;
      AppCompatTextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.comment_recycleview;
      RecyclerView commentRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycleview == null) {
        break missingId;
      }

      id = R.id.comment_write;
      AppCompatTextView commentWrite = ViewBindings.findChildViewById(rootView, id);
      if (commentWrite == null) {
        break missingId;
      }

      // Last of the eight lookups: if tv_dir_arrow alone is absent, the seven views already found
      // are discarded and the exception names tv_dir_arrow.
      id = R.id.tv_dir_arrow;
      AppCompatImageView tvDirArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvDirArrow == null) {
        break missingId;
      }

      // The LinearLayout cast needs the tree's root to be of that type, and it runs only once all
      // lookups have succeeded.
      return new NvIntroduceChapterwithcommentBinding((LinearLayout) rootView, bannerView,
          chapterCatalog, chapterRl, chapterTime, chapterTitle, commentRecycleview, commentWrite,
          tvDirArrow);
    }
    // Converts the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
