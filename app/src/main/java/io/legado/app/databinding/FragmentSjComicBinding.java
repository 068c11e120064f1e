/*
 * Gives typed access to ten child views of the fragment_sj_comic layout under a RelativeLayout
 * root. One of them is an included layout, wrapped in its own LayoutSjEmptyBinding. inflate
 * creates the tree and hands it to bind, which finds the views by id in a fixed order. The first
 * id not found stops the lookup and raises a NullPointerException with its resource name, so a
 * holder is returned only when every field can be set.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DrawableCenterTextView;
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView;

public final class FragmentSjComicBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view, so the layout's top level must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAdView advSj;

  @NonNull
  public final AppCompatCheckBox cbSjComicSelectedAll;

  @NonNull
  public final RoundLinearLayout llSjComicControl;

  /**
   * The included layout is exposed as its own binding, so its inner views are reached through this
   * object rather than looked up here.
   */
  @NonNull
  public final LayoutSjEmptyBinding llSjEmpty;

  @NonNull
  public final ProgressBar pbSjComicLoading;

  @NonNull
  public final RecyclerView rvSjComic;

  @NonNull
  public final SmartRefreshLayout srlSjComic;

  @NonNull
  public final DrawableCenterTextView tvSjComicDelete;

  @NonNull
  public final DrawableCenterTextView tvSjComicMovegroup;

  @NonNull
  public final TextView tvSjFooter;

  /**
   * The constructor is private and only bind calls it, after all lookups succeed, which is why
   * every field can be marked non-null.
   */
  private FragmentSjComicBinding(@NonNull RelativeLayout rootView, @NonNull BannerAdView advSj,
      @NonNull AppCompatCheckBox cbSjComicSelectedAll,
      @NonNull RoundLinearLayout llSjComicControl, @NonNull LayoutSjEmptyBinding llSjEmpty,
      @NonNull ProgressBar pbSjComicLoading, @NonNull RecyclerView rvSjComic,
      @NonNull SmartRefreshLayout srlSjComic, @NonNull DrawableCenterTextView tvSjComicDelete,
      @NonNull DrawableCenterTextView tvSjComicMovegroup, @NonNull TextView tvSjFooter) {
    this.rootView = rootView;
    this.advSj = advSj;
    this.cbSjComicSelectedAll = cbSjComicSelectedAll;
    this.llSjComicControl = llSjComicControl;
    this.llSjEmpty = llSjEmpty;
    this.pbSjComicLoading = pbSjComicLoading;
    this.rvSjComic = rvSjComic;
    this.srlSjComic = srlSjComic;
    this.tvSjComicDelete = tvSjComicDelete;
    this.tvSjComicMovegroup = tvSjComicMovegroup;
    this.tvSjFooter = tvSjFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSjComicBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSjComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it to the parent. The addView below attaches only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sj_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSjComicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null breaks out here with id still set to that
    // view, so the later views are not searched.
    missingId: {
      id = R.id.adv_sj;
      BannerAdView advSj = ViewBindings.findChildViewById(rootView, id);
      if (advSj == null) {
        break missingId;
      }

      id = R.id.cb_sj_comic_selected_all;
      AppCompatCheckBox cbSjComicSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSjComicSelectedAll == null) {
        break missingId;
      }

      id = R.id.ll_sj_comic_control;
      RoundLinearLayout llSjComicControl = ViewBindings.findChildViewById(rootView, id);
      if (llSjComicControl == null) {
        break missingId;
      }

      id = R.id.ll_sj_empty;
      View llSjEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSjEmpty == null) {
        break missingId;
      }
      // Binds the included layout as soon as it is found, before the remaining views are looked
      // up.
      LayoutSjEmptyBinding binding_llSjEmpty = LayoutSjEmptyBinding.bind(llSjEmpty);

      id = R.id.pb_sj_comic_loading;
      ProgressBar pbSjComicLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSjComicLoading == null) {
        break missingId;
      }

      id = R.id.rv_sj_comic;
      RecyclerView rvSjComic = ViewBindings.findChildViewById(rootView, id);
      if (rvSjComic == null) {
        break missingId;
      }

      id = R.id.srl_sj_comic;
      SmartRefreshLayout srlSjComic = ViewBindings.findChildViewById(rootView, id);
      if (srlSjComic == null) {
        break missingId;
      }

      id = R.id.tv_sj_comic_delete;
      DrawableCenterTextView tvSjComicDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSjComicDelete == null) {
        break missingId;
      }

      id = R.id.tv_sj_comic_movegroup;
      DrawableCenterTextView tvSjComicMovegroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSjComicMovegroup == null) {
        break missingId;
      }

      id = R.id.tv_sj_footer;
      TextView tvSjFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSjFooter == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentSjComicBinding((RelativeLayout) rootView, advSj, cbSjComicSelectedAll,
          llSjComicControl, binding_llSjEmpty, pbSjComicLoading, rvSjComic, srlSjComic,
          tvSjComicDelete, tvSjComicMovegroup, tvSjFooter);
    }
    // If rv_sj_comic is missing, the first five lookups succeed, id stays R.id.rv_sj_comic, and
    // the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
