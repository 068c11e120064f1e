/*
 * Binds the comment-list item layout, whose root is a CommentStyleView. bind only casts the root,
 * so cell and getRoot are the same view and no child ids need to exist.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.cells.CommentStyleView;

public final class NvAditemCommentlistBinding implements ViewBinding {
  @NonNull
  private final CommentStyleView rootView;

  @NonNull
  public final CommentStyleView cell;

  private NvAditemCommentlistBinding(@NonNull CommentStyleView rootView,
      @NonNull CommentStyleView cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public CommentStyleView getRoot() {
    return rootView;
  }

  @NonNull
  public static NvAditemCommentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemCommentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching needs a non-null parent and happens in
    // addView below.
    View root = inflater.inflate(R.layout.nv_aditem_commentlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemCommentlistBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CommentStyleView throws ClassCastException, and no holder is created.
    CommentStyleView cell = (CommentStyleView) rootView;

    return new NvAditemCommentlistBinding((CommentStyleView) rootView, cell);
  }
}
