/*
 * Gives typed access to the twelve named children of the danmu settings layout: three seek bars,
 * the inner panel, seven text views and a divider. inflate builds the tree from
 * R.layout.dialog_read_danmusetting_novel and passes its root to bind. bind checks the twelve ids
 * one after another and throws NullPointerException naming the first missing one. A returned
 * binding has every field set. The private root is named rootView_ because the layout also has a
 * child with id root_view, whose field takes the name rootView.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_read_danmusetting_novel. Danmu settings panel: rootView is the bottom
 * panel (it swallows taps), the root around it dismisses; sliders for transparency (0-255), size
 * (0-200) and speed (0-100).
 */
public final class DialogReadDanmusettingNovelBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  /**
   * Under id danmu_seekbar_fontsize. The binding sets neither range nor progress, so those come
   * from the layout or the caller.
   */
  @NonNull
  public final AppCompatSeekBar danmuSeekbarFontsize;

  @NonNull
  public final AppCompatSeekBar danmuSeekbarSpeed;

  @NonNull
  public final AppCompatSeekBar danmuSeekbarTrans;

  /**
   * The child LinearLayout with id root_view, not the object getRoot returns; code that expects
   * the root here gets the inner panel instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlphaTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvFontTitle;

  /**
   * The tvSeek fields are plain text views; nothing in the binding links them to the seek bars,
   * and whoever updates them does so explicitly.
   */
  @NonNull
  public final AppCompatTextView tvSeekFont;

  @NonNull
  public final AppCompatTextView tvSeekSpeed;

  @NonNull
  public final AppCompatTextView tvSeekTrans;

  @NonNull
  public final AppCompatTextView tvSpeedTitle;

  /**
   * Declared as View, so any view class under view_divider is accepted without a cast error.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private; bind passes the thirteen arguments in declaration order, with the root first.
   */
  private DialogReadDanmusettingNovelBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppCompatSeekBar danmuSeekbarFontsize, @NonNull AppCompatSeekBar danmuSeekbarSpeed,
      @NonNull AppCompatSeekBar danmuSeekbarTrans, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvAlphaTitle, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvFontTitle, @NonNull AppCompatTextView tvSeekFont,
      @NonNull AppCompatTextView tvSeekSpeed, @NonNull AppCompatTextView tvSeekTrans,
      @NonNull AppCompatTextView tvSpeedTitle, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.danmuSeekbarFontsize = danmuSeekbarFontsize;
    this.danmuSeekbarSpeed = danmuSeekbarSpeed;
    this.danmuSeekbarTrans = danmuSeekbarTrans;
    this.rootView = rootView;
    this.tvAlphaTitle = tvAlphaTitle;
    this.tvCancel = tvCancel;
    this.tvFontTitle = tvFontTitle;
    this.tvSeekFont = tvSeekFont;
    this.tvSeekSpeed = tvSeekSpeed;
    this.tvSeekTrans = tvSeekTrans;
    this.tvSpeedTitle = tvSpeedTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogReadDanmusettingNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadDanmusettingNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root; attaching, if asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_danmusetting_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadDanmusettingNovelBinding bind(@NonNull View rootView) {
    // Set before each of the twelve lookups so that a break reports the right id.
    int id;
    missingId: {
      // The three seek bars are checked first, so a missing seek bar is reported ahead of any
      // missing text view.
      id = R.id.danmu_seekbar_fontsize;
      AppCompatSeekBar danmuSeekbarFontsize = ViewBindings.findChildViewById(rootView, id);
      if (danmuSeekbarFontsize == null) {
        break missingId;
      }

      id = R.id.danmu_seekbar_speed;
      AppCompatSeekBar danmuSeekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (danmuSeekbarSpeed == null) {
        break missingId;
      }

      id = R.id.danmu_seekbar_trans;
      AppCompatSeekBar danmuSeekbarTrans = ViewBindings.findChildViewById(rootView, id);
      if (danmuSeekbarTrans == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because the parameter rootView already holds the layout root; this is the
      // root_view child.
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.tv_alpha_title;
      AppCompatTextView tvAlphaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_font_title;
      AppCompatTextView tvFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFontTitle == null) {
        break missingId;
      }

      id = R.id.tv_seek_font;
      AppCompatTextView tvSeekFont = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekFont == null) {
        break missingId;
      }

      id = R.id.tv_seek_speed;
      AppCompatTextView tvSeekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_seek_trans;
      AppCompatTextView tvSeekTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTrans == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      AppCompatTextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return means all twelve children exist.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. rootView2 is passed where the constructor's
      // rootView parameter sits, and the layout root fills rootView_.
      return new DialogReadDanmusettingNovelBinding((RelativeLayout) rootView, danmuSeekbarFontsize,
          danmuSeekbarSpeed, danmuSeekbarTrans, rootView2, tvAlphaTitle, tvCancel, tvFontTitle,
          tvSeekFont, tvSeekSpeed, tvSeekTrans, tvSpeedTitle, viewDivider);
    }
    // For example, a missing view_divider yields io.legado.app:id/view_divider in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
