/*
 * Wraps an inflated dialog_book_setting view tree so callers reach its fifteen child views through
 * typed final fields instead of repeated lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the tree, and bind looks up every required child by id and stops at
 * the first one that is missing. Only when all lookups succeed does bind construct the object;
 * otherwise it throws a NullPointerException naming the resource, so a returned instance never
 * holds a null field.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;

import io.legado.app.R;

public final class DialogBookSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibComment;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibDir;

  @NonNull
  public final ImageButton ibDownload;

  @NonNull
  public final ImageButton ibMove;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final ImageButton ibTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundLinearLayout rlAll;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private so that bind is the only caller; it stores references without checks, relying on bind
   * to have found every view first.
   */
  private DialogBookSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibClear,
      @NonNull ImageButton ibComment, @NonNull ImageButton ibDelete, @NonNull ImageButton ibDir,
      @NonNull ImageButton ibDownload, @NonNull ImageButton ibMove, @NonNull ImageButton ibShare,
      @NonNull ImageButton ibTop, @NonNull ImageView ivIcon, @NonNull RoundLinearLayout rlAll,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tvCancel, @NonNull TextView tvName,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ibClear = ibClear;
    this.ibComment = ibComment;
    this.ibDelete = ibDelete;
    this.ibDir = ibDir;
    this.ibDownload = ibDownload;
    this.ibMove = ibMove;
    this.ibShare = ibShare;
    this.ibTop = ibTop;
    this.ivIcon = ivIcon;
    this.rlAll = rlAll;
    this.rlInfo = rlInfo;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not turned into LayoutParams and the
    // root is left detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build matching LayoutParams while
    // still returning the inflated root. Attaching here would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_book_setting, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call, landing
    // on the throw below while id still holds the constant of the view that was not found.
    missingId: {
      id = R.id.ib_clear;
      // findChildViewById returns null rather than throwing when no view with this id is found,
      // which is why each result is tested before the next lookup.
      ImageButton ibClear = ViewBindings.findChildViewById(rootView, id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_comment;
      ImageButton ibComment = ViewBindings.findChildViewById(rootView, id);
      if (ibComment == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_dir;
      ImageButton ibDir = ViewBindings.findChildViewById(rootView, id);
      if (ibDir == null) {
        break missingId;
      }

      id = R.id.ib_download;
      ImageButton ibDownload = ViewBindings.findChildViewById(rootView, id);
      if (ibDownload == null) {
        break missingId;
      }

      id = R.id.ib_move;
      ImageButton ibMove = ViewBindings.findChildViewById(rootView, id);
      if (ibMove == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ib_top;
      ImageButton ibTop = ViewBindings.findChildViewById(rootView, id);
      if (ibTop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlAll;
      RoundLinearLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast is reached only after all fifteen lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view error.
      return new DialogBookSettingBinding((RelativeLayout) rootView, ibClear, ibComment, ibDelete,
          ibDir, ibDownload, ibMove, ibShare, ibTop, ivIcon, rlAll, rlInfo, tvCancel, tvName,
          tvSubTitle, tvTop);
    }
    // For example, if ib_clear and ib_comment are found but ib_delete is not, id equals the
    // ib_delete constant and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
