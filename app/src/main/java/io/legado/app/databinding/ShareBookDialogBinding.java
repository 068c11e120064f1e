/*
 * Binds the share_book_dialog layout, whose RelativeLayout root holds fifteen child views kept as
 * typed fields: rounded containers, images such as the cover and QR code, text views for book
 * details, and text views for share targets and cancelling. The inflate overloads inflate the
 * layout and pass the tree to bind. bind resolves the children by id one after another and stops
 * at the first one missing. Only a binding whose fifteen lookups all succeeded is ever
 * constructed, and its fields stay fixed from then on.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class ShareBookDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id card_View; resource ids are case-sensitive, so the capital V must match the
   * layout exactly.
   */
  @NonNull
  public final RoundConstraintLayout cardView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RoundImageView ivBookCover;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final RoundLinearLayout rlBg;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final AppCompatTextView tvQq;

  @NonNull
  public final AppCompatTextView tvSavePicture;

  @NonNull
  public final AppCompatTextView tvShareLink;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final AppCompatTextView tvWechat;

  /**
   * Takes the fifteen children in the same order that bind passes them; many share a type, so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  private ShareBookDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundConstraintLayout cardView, @NonNull ImageView ivBackground,
      @NonNull RoundImageView ivBookCover, @NonNull AppCompatImageView ivQrcode,
      @NonNull RoundLinearLayout rlBg, @NonNull TextView tvAuthor, @NonNull TextView tvBookName,
      @NonNull RoundTextView tvCancel, @NonNull TextView tvCategory,
      @NonNull AppCompatTextView tvQq, @NonNull AppCompatTextView tvSavePicture,
      @NonNull AppCompatTextView tvShareLink, @NonNull TextView tvStar, @NonNull TextView tvState,
      @NonNull AppCompatTextView tvWechat) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBackground = ivBackground;
    this.ivBookCover = ivBookCover;
    this.ivQrcode = ivQrcode;
    this.rlBg = rlBg;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvCancel = tvCancel;
    this.tvCategory = tvCategory;
    this.tvQq = tvQq;
    this.tvSavePicture = tvSavePicture;
    this.tvShareLink = tvShareLink;
    this.tvStar = tvStar;
    this.tvState = tvState;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so a given parent only supplies layout params; attaching happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBookDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      // This is the first of fifteen ordered lookups; when several views are missing, the one that
      // comes earliest here is the one reported.
      id = R.id.card_View;
      RoundConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      RoundImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RoundLinearLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      // The result of findChildViewById is cast to whatever this declaration asks for, so a layout
      // that gives tv_qq some other view type fails with ClassCastException at this assignment,
      // not with the missing-view error.
      AppCompatTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_save_picture;
      AppCompatTextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      AppCompatTextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      AppCompatTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here, after
      // all lookups have passed.
      return new ShareBookDialogBinding((RelativeLayout) rootView, cardView, ivBackground,
          ivBookCover, ivQrcode, rlBg, tvAuthor, tvBookName, tvCancel, tvCategory, tvQq,
          tvSavePicture, tvShareLink, tvStar, tvState, tvWechat);
    }
    // Reached only through a break; id still holds the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
