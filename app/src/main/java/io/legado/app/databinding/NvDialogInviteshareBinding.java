/*
 * Holds a share sheet under a RelativeLayout root with three text views: shareCancel, shareMom and
 * shareWx. inflate builds the tree and delegates to bind. bind checks share_cancel, share_mom and
 * share_wx in that order, throws on the first one absent, and otherwise returns the binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_dialog_inviteshare. Invite share sheet: WeChat friends, moments and
 * cancel; the root dismisses.
 */
public final class NvDialogInviteshareBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView shareCancel;

  @NonNull
  public final AppCompatTextView shareMom;

  @NonNull
  public final AppCompatTextView shareWx;

  private NvDialogInviteshareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView shareCancel, @NonNull AppCompatTextView shareMom,
      @NonNull AppCompatTextView shareWx) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareMom = shareMom;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogInviteshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must not
   * be null in that case.
   */
  @NonNull
  public static NvDialogInviteshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_dialog_inviteshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; the cast happens only after the three
   * lookups succeed.
   */
  @NonNull
  public static NvDialogInviteshareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_cancel;
      AppCompatTextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_mom;
      AppCompatTextView shareMom = ViewBindings.findChildViewById(rootView, id);
      if (shareMom == null) {
        break missingId;
      }

      // This is reached only when the first two views exist, so a layout missing all three reports
      // share_cancel.
      id = R.id.share_wx;
      AppCompatTextView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      // All three views were found; a root that is not a RelativeLayout still throws
      // ClassCastException at this cast.
      return new NvDialogInviteshareBinding((RelativeLayout) rootView, shareCancel, shareMom,
          shareWx);
    }
    // id holds the failed lookup, and getResourceName gives its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
