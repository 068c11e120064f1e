/*
 * Binds the nickname edit dialog layout to its cancel and ok text views and the edit field between
 * them. bind checks the ids cancel, edit and ok in that order among the root's children. It
 * returns a binding only if all three exist, and otherwise throws NullPointerException with the
 * first missing name. inflate produces the view tree from R.layout.dialog_nickrename and then
 * calls bind.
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
 * Binding for R.layout.dialog_nickrename. Nickname edit dialog: edit field with cancel and ok.
 */
public final class DialogNickrenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * An AppCompatEditText, so the entered text is read from here. A child with this id but another
   * class throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final AppCompatTextView ok;

  private DialogNickrenameBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatEditText edit,
      @NonNull AppCompatTextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edit = edit;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNickrenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNickrenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root. The explicit addView then
    // attaches it when asked, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_nickrename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNickrenameBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure path names the right view.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // ok is checked last, so when several ids are missing the earliest one in the order cancel,
      // edit, ok is reported.
      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Root cast to RelativeLayout; only reached when every child was found.
      return new DialogNickrenameBinding((RelativeLayout) rootView, cancel, edit, ok);
    }
    // For example, a layout without edit yields io.legado.app:id/edit in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
