/*
 * Binds the dialog_read_danmu_novel layout, exposing its edit text, image button and inner
 * RelativeLayout as typed fields. inflate creates the tree, and bind checks the three ids in
 * order. bind constructs the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class DialogReadDanmuNovelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText dmEdit;

  @NonNull
  public final AppCompatImageButton dmSend;

  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private DialogReadDanmuNovelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText dmEdit, @NonNull AppCompatImageButton dmSend,
      @NonNull RelativeLayout layoutMain) {
    this.rootView = rootView;
    this.dmEdit = dmEdit;
    this.dmSend = dmSend;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadDanmuNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadDanmuNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root for bind, with parent used only for
    // LayoutParams. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_read_danmu_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadDanmuNovelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks here to the throw with id holding the constant that was not found. A
    // missing dm_send is therefore reported by name, and layout_main is never searched.
    missingId: {
      id = R.id.dm_edit;
      AppCompatEditText dmEdit = ViewBindings.findChildViewById(rootView, id);
      if (dmEdit == null) {
        break missingId;
      }

      id = R.id.dm_send;
      AppCompatImageButton dmSend = ViewBindings.findChildViewById(rootView, id);
      if (dmSend == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout passes every
      // lookup and then fails with ClassCastException.
      return new DialogReadDanmuNovelBinding((RelativeLayout) rootView, dmEdit, dmSend, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
