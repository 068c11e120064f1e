/*
 * Binds the bookmark action sheet layout: the root RelativeLayout, exposed both through getRoot
 * and as rlBg, plus the edit, delete and cancel text views. inflate creates the tree from
 * R.layout.dialog_purebookmark_bottomsheet and passes the root to bind. bind requires the three
 * text views to exist among the root's children and throws NullPointerException naming the first
 * missing id.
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
 * Binding for R.layout.dialog_purebookmark_bottomsheet. Full-height sheet: rlBg is the dimmed
 * backdrop that dismisses, with edit, delete and cancel rows at the bottom.
 */
public final class DialogPurebookmarkBottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvEdit;

  private DialogPurebookmarkBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBg, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurebookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurebookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through inflate would return the parent. The root is therefore added separately,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_purebookmark_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurebookmarkBottomsheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for the error path; rlBg needs no lookup, so it never
    // sets id.
    int id;
    missingId: {
      // findChildViewById searches only the root's children and would not find the root's own id,
      // so rlBg is taken directly from rootView. The cast throws ClassCastException before any
      // text view is checked if the root is not a RelativeLayout.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // Lookups run cancel, delete, edit, and the first missing one is reported.
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rlBg.
      return new DialogPurebookmarkBottomsheetBinding((RelativeLayout) rootView, rlBg, tvCancel,
          tvDelete, tvEdit);
    }
    // For example, a missing edit row gives io.legado.app:id/tv_edit in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
