/*
 * Inflates or wraps the dialog_sj_sort layout and holds its cancel text and the tv_sort_read and
 * tv_sort_update texts. bind checks the three ids in order and throws on the first missing one, so
 * a built binding has all three views.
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

public final class DialogSjSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSortRead;

  @NonNull
  public final TextView tvSortUpdate;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private DialogSjSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSortRead, @NonNull TextView tvSortUpdate) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSortRead = tvSortRead;
    this.tvSortUpdate = tvSortUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSjSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSjSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sj_sort, parent, false);
    // Adds the root to parent only when requested, and parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSjSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Looked up after tv_cancel, so a layout missing both reports tv_cancel.
      id = R.id.tv_sort_read;
      TextView tvSortRead = ViewBindings.findChildViewById(rootView, id);
      if (tvSortRead == null) {
        break missingId;
      }

      id = R.id.tv_sort_update;
      TextView tvSortUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSortUpdate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new DialogSjSortBinding((RelativeLayout) rootView, tvCancel, tvSortRead, tvSortUpdate);
    }
    // id is the lookup that broke out of the block, and the NullPointerException message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
