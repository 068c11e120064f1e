/*
 * Binds one row of the local import list to a holder with a LinearLayout root and six typed, final
 * children: a checkbox, an icon and four text views. Rows come from inflate, which inflates the
 * layout and calls bind, or are bound from an existing root. bind finds the six ids in turn and
 * throws on the first absent one instead of returning a partly filled holder.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.item_import_local_file. One file or folder row of the local import list.
 */
public final class ItemImportLocalFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxSelect;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvImported;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemImportLocalFileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxSelect, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvImported,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.checkboxSelect = checkboxSelect;
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvImported = tvImported;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it while
    // still returning the row's own root. The addView below then attaches the row only when asked.
    View root = inflater.inflate(R.layout.item_import_local_file, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportLocalFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each of the six lookups, so after a break it names the failing
      // view. For example, it is R.id.tv_date when checkbox_select and iv_icon were found but
      // tv_date was not.
      id = R.id.checkbox_select;
      AppCompatCheckBox checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_imported;
      AppCompatTextView tvImported = ViewBindings.findChildViewById(rootView, id);
      if (tvImported == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Four of the children are AppCompatTextViews, so their order here must match the
      // constructor's parameters; the types alone do not tell them apart.
      return new ItemImportLocalFileBinding((LinearLayout) rootView, checkboxSelect, ivIcon, tvDate,
          tvImported, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
