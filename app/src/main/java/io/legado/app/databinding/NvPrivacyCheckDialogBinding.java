/*
 * Wraps the inflated nv_privacy_check_dialog layout and keeps typed references to six of its child
 * views: a checkbox, two rounded text views and three plain text views. Callers either use one of
 * the two inflate overloads, which both end in bind, or call bind on a view tree they inflated
 * themselves. bind looks up every child by id once, so the fields stay fixed for the life of the
 * binding and later code needs no further view lookups.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * The constructor is private and bind is the only place that calls it, so an instance exists only
 * when all six views were found.
 */
public final class NvPrivacyCheckDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final RoundTextView tvAgree;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacyPolicy;

  private NvPrivacyCheckDialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull RoundTextView tvAgree, @NonNull RoundTextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserPrivacyPolicy) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacyPolicy = tvUserPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvPrivacyCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvPrivacyCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a given parent only supplies
    // layout params and attaching happens by hand below; passing attachToParent true with a null
    // parent fails at addView, so attaching needs a parent.
    View root = inflater.inflate(R.layout.nv_privacy_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvPrivacyCheckDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      RoundTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy_policy;
      TextView tvUserPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyPolicy == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new NvPrivacyCheckDialogBinding((RelativeLayout) rootView, cbAgree, tvAgree, tvCancel,
          tvContent, tvUserAgreement, tvUserPrivacyPolicy);
    }
    // Reached only through a break, with id holding the first missing view: a tree with cb_agree,
    // tv_agree and tv_cancel but no tv_content reports tv_content, and the last two lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
