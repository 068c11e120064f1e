/*
 * Binds the popup_post_type layout, a RelativeLayout root holding two text views, and exposes
 * those views as fields. The inflate overloads build the view tree and hand it to bind, which
 * resolves both children by id and is the only caller of the private constructor.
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

public final class PopupPostTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTypeComic;

  @NonNull
  public final TextView tvTypeNovel;

  private PopupPostTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTypeComic,
      @NonNull TextView tvTypeNovel) {
    this.rootView = rootView;
    this.tvTypeComic = tvTypeComic;
    this.tvTypeNovel = tvTypeNovel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPostTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPostTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a given parent only contributes layout params; the
    // addView below then attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_post_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPostTypeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so when both views are missing the error names
      // tv_type_comic.
      id = R.id.tv_type_comic;
      TextView tvTypeComic = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeComic == null) {
        break missingId;
      }

      id = R.id.tv_type_novel;
      TextView tvTypeNovel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNovel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupPostTypeBinding((RelativeLayout) rootView, tvTypeComic, tvTypeNovel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
