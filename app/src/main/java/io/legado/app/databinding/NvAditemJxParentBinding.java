/*
 * Binds a section layout with a RelativeLayout root holding a banner ad view, a title row with
 * title text and a rounded more label, and a container with a RecyclerView. inflate creates the
 * tree, and bind resolves all six children by id in a fixed order before the private constructor
 * stores them. A returned holder always has every field set, so callers can configure the banner,
 * title and list adapter without null checks.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView;

/**
 * The fields are only references into the inflated tree; the holder sets no adapter, listener or
 * data on any of them.
 */
public final class NvAditemJxParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final LinearLayout cellListRoot;

  @NonNull
  public final RoundTextView cellMore;

  @NonNull
  public final RecyclerView cellRecycleview;

  @NonNull
  public final AppCompatTextView cellTitle;

  @NonNull
  public final RelativeLayout cellTitleroot;

  private NvAditemJxParentBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerAdView bannerView, @NonNull LinearLayout cellListRoot,
      @NonNull RoundTextView cellMore, @NonNull RecyclerView cellRecycleview,
      @NonNull AppCompatTextView cellTitle, @NonNull RelativeLayout cellTitleroot) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cellListRoot = cellListRoot;
    this.cellMore = cellMore;
    this.cellRecycleview = cellRecycleview;
    this.cellTitle = cellTitle;
    this.cellTitleroot = cellTitleroot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvAditemJxParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvAditemJxParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is passed, it only supplies
    // LayoutParams, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.nv_aditem_jx_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvAditemJxParentBinding bind(@NonNull View rootView) {
    // Jumps out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first absent id. For example, if cell_more is missing, the banner and
    // list root already found are discarded and the error names cell_more, while cell_recycleview,
    // cell_title and cell_titleroot are not searched.
    missingId: {
      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cell_list_root;
      LinearLayout cellListRoot = ViewBindings.findChildViewById(rootView, id);
      if (cellListRoot == null) {
        break missingId;
      }

      id = R.id.cell_more;
      RoundTextView cellMore = ViewBindings.findChildViewById(rootView, id);
      if (cellMore == null) {
        break missingId;
      }

      id = R.id.cell_recycleview;
      // This RecyclerView arrives with no layout manager or adapter attached by this code, so the
      // caller must supply both before it shows items.
      RecyclerView cellRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (cellRecycleview == null) {
        break missingId;
      }

      id = R.id.cell_title;
      AppCompatTextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.cell_titleroot;
      RelativeLayout cellTitleroot = ViewBindings.findChildViewById(rootView, id);
      if (cellTitleroot == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new NvAditemJxParentBinding((RelativeLayout) rootView, bannerView, cellListRoot,
          cellMore, cellRecycleview, cellTitle, cellTitleroot);
    }
    // The numeric id becomes a package:id/entry name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
