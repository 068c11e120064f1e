/*
 * Maps the local-file list layout onto a holder with six typed, final child references under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind walks the six ids in
 * a fixed order and stops at the first one it cannot find, so a returned holder has every field
 * set. Callers can inflate here or bind a root they inflated themselves.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.fragment_search_local_file. File list for the local import pages: path bar
 * with an up button, the list, an empty state and the scan-all button.
 */
public final class FragmentSearchLocalFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearchAllTxt;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutPath;

  @NonNull
  public final RecyclerView recyclerData;

  @NonNull
  public final AppCompatTextView tvPath;

  @NonNull
  public final AppCompatTextView tvPrePage;

  private FragmentSearchLocalFileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSearchAllTxt, @NonNull LinearLayout layoutNoData,
      @NonNull LinearLayout layoutPath, @NonNull RecyclerView recyclerData,
      @NonNull AppCompatTextView tvPath, @NonNull AppCompatTextView tvPrePage) {
    this.rootView = rootView;
    this.ivSearchAllTxt = ivSearchAllTxt;
    this.layoutNoData = layoutNoData;
    this.layoutPath = layoutPath;
    this.recyclerData = recyclerData;
    this.tvPath = tvPath;
    this.tvPrePage = tvPrePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which keeps the parent.addView branch from
    // running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLocalFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, iv_search_all_txt through tv_pre_page. For example, if all are
      // present except layout_path and tv_path, id is R.id.layout_path at the break, so that is
      // the only name reported.
      id = R.id.iv_search_all_txt;
      AppCompatImageView ivSearchAllTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAllTxt == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_path;
      LinearLayout layoutPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutPath == null) {
        break missingId;
      }

      id = R.id.recycler_data;
      RecyclerView recyclerData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerData == null) {
        break missingId;
      }

      id = R.id.tv_path;
      AppCompatTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_pre_page;
      AppCompatTextView tvPrePage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePage == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The six children are passed in constructor-parameter
      // order, and swapping two of the same type, such as the two LinearLayouts, would compile
      // without error.
      return new FragmentSearchLocalFileBinding((LinearLayout) rootView, ivSearchAllTxt,
          layoutNoData, layoutPath, recyclerData, tvPath, tvPrePage);
    }
    // Runs only after a break, so id is the first required id that had no matching view below the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
