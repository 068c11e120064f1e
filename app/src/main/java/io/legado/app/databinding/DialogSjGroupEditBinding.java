/*
 * Inflates or wraps the dialog_sj_group_edit layout and holds its cancel, delete-group and rename
 * text views. bind resolves these three ids in order, throws on the first missing one, and is the
 * only path to the private constructor, so every field of a built binding is non-null.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class DialogSjGroupEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * tv_cancel is also bound by the cloud, filter and sort bindings; sharing the R.id value works
   * because each binding searches only its own root.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteGroup;

  @NonNull
  public final TextView tvGroupRename;

  private DialogSjGroupEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDeleteGroup, @NonNull TextView tvGroupRename) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvGroupRename = tvGroupRename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSjGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSjGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sj_group_edit, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSjGroupEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_group;
      TextView tvDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_rename;
      TextView tvGroupRename = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRename == null) {
        break missingId;
      }

      // All three text views exist here; the root must be a RelativeLayout or the cast throws.
      return new DialogSjGroupEditBinding((RelativeLayout) rootView, tvCancel, tvDeleteGroup,
          tvGroupRename);
    }
    // id still holds the failed lookup's value, so getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
