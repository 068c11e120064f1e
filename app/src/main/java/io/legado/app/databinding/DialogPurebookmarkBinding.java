/*
 * Gives typed access to the bookmark name dialog's five children: the title, the content edit
 * field, its clear icon, and the cancel and add text views. inflate builds the tree from
 * R.layout.dialog_purebookmark and hands its root to bind. bind looks up each id in a fixed order
 * and builds the binding only after all five are found. A missing id ends the lookups at once and
 * throws NullPointerException with that id's resource name. getRoot returns the RelativeLayout
 * root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_purebookmark. Title, name field with clear button, and cancel/confirm
 * of the bookmark name dialog (PureBookmarkDialog, BookMarkDialog).
 */
public final class DialogPurebookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Edit field under edt_purebookmark_content; any text the dialog needs is read from and written
   * to here.
   */
  @NonNull
  public final AppCompatEditText edtPurebookmarkContent;

  /**
   * An image view under iv_purebookmark_clear; what tapping it does is set by the holder of the
   * binding.
   */
  @NonNull
  public final AppCompatImageView ivPurebookmarkClear;

  /**
   * Under id tv_purebookmark_add, bound as a text view that callers give a click listener.
   */
  @NonNull
  public final AppCompatTextView tvPurebookmarkAdd;

  @NonNull
  public final AppCompatTextView tvPurebookmarkCancel;

  @NonNull
  public final AppCompatTextView tvPurebookmarkTitle;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as the fields.
   */
  private DialogPurebookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtPurebookmarkContent,
      @NonNull AppCompatImageView ivPurebookmarkClear, @NonNull AppCompatTextView tvPurebookmarkAdd,
      @NonNull AppCompatTextView tvPurebookmarkCancel,
      @NonNull AppCompatTextView tvPurebookmarkTitle) {
    this.rootView = rootView;
    this.edtPurebookmarkContent = edtPurebookmarkContent;
    this.ivPurebookmarkClear = ivPurebookmarkClear;
    this.tvPurebookmarkAdd = tvPurebookmarkAdd;
    this.tvPurebookmarkCancel = tvPurebookmarkCancel;
    this.tvPurebookmarkTitle = tvPurebookmarkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurebookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurebookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate would return the parent. The flag is therefore kept false
    // here, and the root is attached below so that bind sees the layout root.
    View root = inflater.inflate(R.layout.dialog_purebookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurebookmarkBinding bind(@NonNull View rootView) {
    // Remembers the id of the lookup in progress; the error message reads it after a break.
    int id;
    missingId: {
      // The edit field is checked first, so a layout missing it reports edt_purebookmark_content
      // even if other ids are missing too.
      id = R.id.edt_purebookmark_content;
      AppCompatEditText edtPurebookmarkContent = ViewBindings.findChildViewById(rootView, id);
      if (edtPurebookmarkContent == null) {
        break missingId;
      }

      id = R.id.iv_purebookmark_clear;
      AppCompatImageView ivPurebookmarkClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPurebookmarkClear == null) {
        break missingId;
      }

      id = R.id.tv_purebookmark_add;
      AppCompatTextView tvPurebookmarkAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPurebookmarkAdd == null) {
        break missingId;
      }

      id = R.id.tv_purebookmark_cancel;
      AppCompatTextView tvPurebookmarkCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPurebookmarkCancel == null) {
        break missingId;
      }

      // The title is checked last of the five.
      id = R.id.tv_purebookmark_title;
      AppCompatTextView tvPurebookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurebookmarkTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; a different root class throws ClassCastException
      // here.
      return new DialogPurebookmarkBinding((RelativeLayout) rootView, edtPurebookmarkContent,
          ivPurebookmarkClear, tvPurebookmarkAdd, tvPurebookmarkCancel, tvPurebookmarkTitle);
    }
    // Turns the int id into a name like io.legado.app:id/tv_purebookmark_add for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
