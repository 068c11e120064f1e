/*
 * Wraps the dialog_notification_topmenumain layout so its three text views are reached as typed
 * fields. inflate builds the tree and passes the root to bind, which finds each view by id. bind
 * constructs the binding only if all three exist; otherwise it throws a NullPointerException with
 * the missing resource name.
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

public final class DialogNotificationTopmenumainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView tvDelMulti;

  @NonNull
  public final AppCompatTextView tvReadAll;

  private DialogNotificationTopmenumainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView tvDelMulti,
      @NonNull AppCompatTextView tvReadAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvDelMulti = tvDelMulti;
    this.tvReadAll = tvReadAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationTopmenumainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its XML layout parameters are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationTopmenumainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflated root rather than parent is returned for bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_topmenumain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationTopmenumainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw with id left at that view's constant. If cancel and
    // tv_del_multi exist but tv_readAll does not, the message names tv_readAll.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_del_multi;
      AppCompatTextView tvDelMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvDelMulti == null) {
        break missingId;
      }

      id = R.id.tv_readAll;
      AppCompatTextView tvReadAll = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAll == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new DialogNotificationTopmenumainBinding((RelativeLayout) rootView, cancel, tvDelMulti,
          tvReadAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
