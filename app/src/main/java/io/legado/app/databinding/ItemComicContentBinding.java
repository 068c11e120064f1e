/*
 * Binds the comic page item layout, exposing the page image, a loading block with its progress
 * bar, and a failure block with its icon, message and reload text. bind looks up all eight
 * children in a fixed order and throws naming the first one absent, so a returned binding never
 * holds a null view. The binding only holds these references; it sets no state on them.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class ItemComicContentBinding implements ViewBinding {
  /**
   * Root ConstraintLayout; distinct from layoutMain, which is a RelativeLayout child found by id
   * rather than the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final AppCompatImageView ivLoadFail;

  @NonNull
  public final ConstraintLayout layoutLoadFail;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final AppCompatTextView tvLoadFail;

  @NonNull
  public final AppCompatTextView tvReload;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemComicContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItem, @NonNull AppCompatImageView ivLoadFail,
      @NonNull ConstraintLayout layoutLoadFail, @NonNull ConstraintLayout layoutLoading,
      @NonNull RelativeLayout layoutMain, @NonNull ProgressBar progressLoading,
      @NonNull AppCompatTextView tvLoadFail, @NonNull AppCompatTextView tvReload) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.ivLoadFail = ivLoadFail;
    this.layoutLoadFail = layoutLoadFail;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
    this.progressLoading = progressLoading;
    this.tvLoadFail = tvLoadFail;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the file are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes the new root, not parent, the return
    // value. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_comic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_item;
      // Each failed lookup leaves id at its own value before breaking, so the report names exactly
      // the first missing view. For example, if iv_item exists but layout_loading does not, the
      // loading layout's name is reported and the remaining four ids are never searched.
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_load_fail;
      AppCompatImageView ivLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFail == null) {
        break missingId;
      }

      id = R.id.layout_load_fail;
      ConstraintLayout layoutLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFail == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tv_load_fail;
      AppCompatTextView tvLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFail == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      AppCompatTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // All eight lookups have succeeded to get here.
      return new ItemComicContentBinding((ConstraintLayout) rootView, ivItem, ivLoadFail,
          layoutLoadFail, layoutLoading, layoutMain, progressLoading, tvLoadFail, tvReload);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
