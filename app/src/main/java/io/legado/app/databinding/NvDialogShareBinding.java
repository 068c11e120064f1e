/*
 * Binds the share sheet layout and gives typed access to seven children. These are a QR image, the
 * code text and its copy action, the row that holds the code, save, another share action and
 * cancel. inflate creates the tree. bind then checks the seven children in alphabetical id order
 * and throws with the name of the first missing one. A binding exists only once all seven are
 * present, so callers can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_dialog_share. Share sheet: QR code, invite code row with copy, WeChat and
 * save buttons, cancel; the root dismisses.
 */
public final class NvDialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind stores only the reference and sets no image, so whatever uses the binding must supply the
   * QR bitmap or drawable.
   */
  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatTextView shareCancel;

  @NonNull
  public final AppCompatTextView shareCode;

  @NonNull
  public final AppCompatTextView shareCodeCopy;

  /**
   * Kept as its own field so the whole code row can be hidden or shown with one visibility change.
   */
  @NonNull
  public final LinearLayout shareDialogCodeLayout;

  @NonNull
  public final AppCompatTextView shareSave;

  @NonNull
  public final AppCompatTextView shareWeixin;

  private NvDialogShareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivQrcode, @NonNull AppCompatTextView shareCancel,
      @NonNull AppCompatTextView shareCode, @NonNull AppCompatTextView shareCodeCopy,
      @NonNull LinearLayout shareDialogCodeLayout, @NonNull AppCompatTextView shareSave,
      @NonNull AppCompatTextView shareWeixin) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.shareCancel = shareCancel;
    this.shareCode = shareCode;
    this.shareCodeCopy = shareCodeCopy;
    this.shareDialogCodeLayout = shareDialogCodeLayout;
    this.shareSave = shareSave;
    this.shareWeixin = shareWeixin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, leaving the sheet detached without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for LayoutParams. The conditional addView attaches, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.nv_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogShareBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break it still holds the absent view's id for the
    // message.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.share_cancel;
      AppCompatTextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_code;
      AppCompatTextView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.share_code_copy;
      AppCompatTextView shareCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeCopy == null) {
        break missingId;
      }

      id = R.id.share_dialog_code_layout;
      LinearLayout shareDialogCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareDialogCodeLayout == null) {
        break missingId;
      }

      id = R.id.share_save;
      AppCompatTextView shareSave = ViewBindings.findChildViewById(rootView, id);
      if (shareSave == null) {
        break missingId;
      }

      id = R.id.share_weixin;
      AppCompatTextView shareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout and throws ClassCastException for any other root type.
      return new NvDialogShareBinding((RelativeLayout) rootView, ivQrcode, shareCancel, shareCode,
          shareCodeCopy, shareDialogCodeLayout, shareSave, shareWeixin);
    }
    // getResourceName yields a package:type/name string, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
