/*
 * Gives typed access to the four child views of the confirm dialog layout, so callers avoid
 * repeated findViewById calls. Instances come only from inflate or bind. inflate builds the view
 * tree from R.layout.dialog_confirm and hands its root to bind. bind looks up each child by id and
 * returns a filled binding, or throws naming the first id it could not find. getRoot returns the
 * RelativeLayout that bind was given.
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

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_confirm. Title, content and the cancel/ok buttons of ConfirmDialog;
 * ExView's confirm dialog finds the same ids.
 */
public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, while the child views are public fields that callers
   * use directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancel;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final RoundTextView ok;

  @NonNull
  public final AppCompatTextView title;

  private DialogConfirmBinding(@NonNull RelativeLayout rootView, @NonNull RoundTextView cancel,
      @NonNull AppCompatTextView content, @NonNull RoundTextView ok,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, LayoutInflater.inflate returns the parent instead of this layout's
    // root. Inflate is therefore called with false, and the root is added by hand, so bind always
    // receives the layout root. Passing true requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break out of the labelled block the message names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches only the children of rootView. Its generic result is cast to
      // the declared type on assignment, so a view with this id but another class throws
      // ClassCastException.
      RoundTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      RoundTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new DialogConfirmBinding((RelativeLayout) rootView, cancel, content, ok, title);
    }
    // getResourceName turns the numeric id into its full name, for example
    // io.legado.app:id/cancel, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
