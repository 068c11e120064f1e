/*
 * Inflates or wraps the dialog_sj_menu layout and holds eleven views: cancel, the rlAll container,
 * and the down, edit, grid, list, import, sort and upload entries. inflate builds the tree and
 * calls bind, which resolves the eleven ids in a fixed order and exits to the exception path on
 * the first null. Only a fully resolved set reaches the private constructor, so each public field
 * is non-null on any instance.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;

import io.legado.app.R;

public final class DialogSjMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final RoundLinearLayout rlAll;

  /**
   * This and the other tv-named fields are typed RelativeLayout, matching the views bind finds for
   * those ids, so code that treats them as TextView will not compile.
   */
  @NonNull
  public final RelativeLayout tvDown;

  @NonNull
  public final RelativeLayout tvEdit;

  /**
   * The four grid and list fields are separate views, and nothing here marks which of them is
   * active.
   */
  @NonNull
  public final RelativeLayout tvGridNormal;

  @NonNull
  public final RelativeLayout tvGridSmall;

  @NonNull
  public final RelativeLayout tvImportLocal;

  @NonNull
  public final RelativeLayout tvListNormal;

  @NonNull
  public final RelativeLayout tvListSmall;

  @NonNull
  public final RelativeLayout tvSort;

  @NonNull
  public final RelativeLayout tvUpload;

  /**
   * Eleven view arguments plus the root; bind passes them in the same order as the field
   * declarations.
   */
  private DialogSjMenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cancel,
      @NonNull RoundLinearLayout rlAll, @NonNull RelativeLayout tvDown,
      @NonNull RelativeLayout tvEdit, @NonNull RelativeLayout tvGridNormal,
      @NonNull RelativeLayout tvGridSmall, @NonNull RelativeLayout tvImportLocal,
      @NonNull RelativeLayout tvListNormal, @NonNull RelativeLayout tvListSmall,
      @NonNull RelativeLayout tvSort, @NonNull RelativeLayout tvUpload) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rlAll = rlAll;
    this.tvDown = tvDown;
    this.tvEdit = tvEdit;
    this.tvGridNormal = tvGridNormal;
    this.tvGridSmall = tvGridSmall;
    this.tvImportLocal = tvImportLocal;
    this.tvListNormal = tvListNormal;
    this.tvListSmall = tvListSmall;
    this.tvSort = tvSort;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSjMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSjMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the parent only provides layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.dialog_sj_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSjMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Same rlAll id as in the filter binding; it resolves within this dialog's root only.
      id = R.id.rlAll;
      RoundLinearLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.tv_down;
      RelativeLayout tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RelativeLayout tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_grid_normal;
      RelativeLayout tvGridNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvGridNormal == null) {
        break missingId;
      }

      id = R.id.tv_grid_small;
      RelativeLayout tvGridSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvGridSmall == null) {
        break missingId;
      }

      id = R.id.tv_import_local;
      RelativeLayout tvImportLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvImportLocal == null) {
        break missingId;
      }

      id = R.id.tv_list_normal;
      RelativeLayout tvListNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvListNormal == null) {
        break missingId;
      }

      id = R.id.tv_list_small;
      RelativeLayout tvListSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvListSmall == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      RelativeLayout tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      RelativeLayout tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new DialogSjMenuBinding((RelativeLayout) rootView, cancel, rlAll, tvDown, tvEdit,
          tvGridNormal, tvGridSmall, tvImportLocal, tvListNormal, tvListSmall, tvSort, tvUpload);
    }
    // For example, if tv_sort is absent, id equals R.id.tv_sort when the break fires, and
    // tv_upload is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
