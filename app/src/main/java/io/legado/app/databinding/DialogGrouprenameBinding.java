/*
 * Binds the group rename dialog layout to its cancel and ok text views and the title edit field,
 * with the same ids and classes as the create-group binding but its own layout resource. inflate
 * creates the views from R.layout.dialog_grouprename and passes the root to bind. bind returns a
 * binding only when all three children are found, otherwise it throws NullPointerException naming
 * the first missing id.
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
 * Binding for R.layout.dialog_grouprename. Group rename dialog: title is the name field, prefilled
 * with the old name, with cancel and ok.
 */
public final class DialogGrouprenameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  /**
   * Bound as an AppCompatEditText, so any prefilled or typed text is read from this field. A view
   * of another class under the id title fails the assignment in bind.
   */
  @NonNull
  public final AppCompatEditText title;

  private DialogGrouprenameBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView ok,
      @NonNull AppCompatEditText title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrouprenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrouprenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. A true attachToParent then adds it to parent,
    // which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_grouprename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrouprenameBinding bind(@NonNull View rootView) {
    // The last id set before a break is the one reported.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Only reached when cancel and ok were both found.
      id = R.id.title;
      AppCompatEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; another root class throws ClassCastException.
      return new DialogGrouprenameBinding((RelativeLayout) rootView, cancel, ok, title);
    }
    // getResourceName gives the package-qualified entry name, such as io.legado.app:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
