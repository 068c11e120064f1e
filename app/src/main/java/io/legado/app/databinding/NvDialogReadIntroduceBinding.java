/*
 * Binds the nv_dialog_read_introduce layout, rooted in a RelativeLayout, to seventeen typed child
 * views. These include a LinearLayout, an image view and a text view for each of bookmark,
 * feedback and share, matched by name. Both inflate overloads end in bind. bind checks every id in
 * declaration order and throws on the first one absent before the private constructor stores the
 * references. The resulting fields are final and non-null for the binding's life.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class NvDialogReadIntroduceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout, which is the type bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivFeedback;

  /**
   * Declared as a plain ImageView while its neighbours are AppCompatImageView, so any ImageView
   * subclass under iv_pic satisfies the lookup.
   */
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout llBookmark;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout novelBottommenuSetting;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookmark;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as View, so any view carrying the view_div id satisfies the lookup.
   */
  @NonNull
  public final View viewDiv;

  /**
   * Private, so the only way to obtain an instance is through bind with all seventeen lookups
   * checked.
   */
  private NvDialogReadIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivFeedback,
      @NonNull ImageView ivPic, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout llBookmark,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout novelBottommenuSetting, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookmark, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFeedback, @NonNull AppCompatTextView tvShare,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivFeedback = ivFeedback;
    this.ivPic = ivPic;
    this.ivShare = ivShare;
    this.layoutContent = layoutContent;
    this.llBookmark = llBookmark;
    this.llFeedback = llFeedback;
    this.llShare = llShare;
    this.novelBottommenuSetting = novelBottommenuSetting;
    this.tvAuthor = tvAuthor;
    this.tvBookmark = tvBookmark;
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogReadIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form suits callers such as dialogs that set the content view themselves. The
    // root then has no layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root even when a
    // parent is given. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.nv_dialog_read_introduce, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingInflatedId")
  @NonNull
  public static NvDialogReadIntroduceBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.iv_bookmark;
      // The generic lookup casts to the declared type at this assignment. A view of the wrong type
      // under iv_bookmark throws ClassCastException here instead of taking the missing-id path.
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_bookmark;
      LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
      if (llBookmark == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.novel_bottommenu_setting;
      RelativeLayout novelBottommenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (novelBottommenuSetting == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_bookmark;
      AppCompatTextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_div;
      // Last check; only after it passes does control reach the constructor call below.
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // The root cast happens after the children are found, so a wrong root type is reported only
      // when no child is missing.
      return new NvDialogReadIntroduceBinding((RelativeLayout) rootView, ivBookmark, ivFeedback,
          ivPic, ivShare, layoutContent, llBookmark, llFeedback, llShare, novelBottommenuSetting,
          tvAuthor, tvBookmark, tvCancel, tvFeedback, tvShare, tvTip, tvTitle, viewDiv);
    }
    // Example: if tv_cancel is absent but every earlier id resolves, id equals R.id.tv_cancel. The
    // message ends with a name of the form package:id/tv_cancel, and the five later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
