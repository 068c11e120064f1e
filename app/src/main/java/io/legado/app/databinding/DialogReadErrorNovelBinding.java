/*
 * Binds the chapter error report dialog layout to four children: cancel and ok text views, the
 * errorChapter text view and the errorEdit edit field. inflate builds the views from
 * R.layout.dialog_read_error_novel and hands the root to bind. bind looks up cancel,
 * error_chapter, error_edit and ok in that order. It returns a binding only when all are present,
 * otherwise it throws NullPointerException with the first missing id's name.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_read_error_novel. Chapter error report dialog: current page line,
 * description field, cancel and submit.
 */
public final class DialogReadErrorNovelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * A read-only text view; the binding puts no text in it, so the holder fills it.
   */
  @NonNull
  public final AppCompatTextView errorChapter;

  /**
   * An AppCompatEditText, so user input is read from here. A view of another class under
   * error_edit throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatEditText errorEdit;

  @NonNull
  public final AppCompatTextView ok;

  private DialogReadErrorNovelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView errorChapter,
      @NonNull AppCompatEditText errorEdit, @NonNull AppCompatTextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.errorChapter = errorChapter;
    this.errorEdit = errorEdit;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadErrorNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadErrorNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, which would then return the parent. The explicit
    // addView handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_read_error_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadErrorNovelBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.error_chapter;
      AppCompatTextView errorChapter = ViewBindings.findChildViewById(rootView, id);
      if (errorChapter == null) {
        break missingId;
      }

      id = R.id.error_edit;
      AppCompatEditText errorEdit = ViewBindings.findChildViewById(rootView, id);
      if (errorEdit == null) {
        break missingId;
      }

      // ok is checked last, so it is reported only when the other three were found.
      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new DialogReadErrorNovelBinding((RelativeLayout) rootView, cancel, errorChapter,
          errorEdit, ok);
    }
    // Produces a name such as io.legado.app:id/error_edit for the exception text instead of the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
