/*
 * Binds the views of the fragment_sj_novel layout to typed, non-null fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method or
 * passes an already inflated view to bind. Both paths end in bind, which finds every required
 * child, wraps the included empty-state container in its own binding, and hands the results to the
 * private constructor. If any child is absent, bind throws instead of returning a partly filled
 * object, so every field of a returned instance is set.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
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

@SuppressLint("NonConstantResourceId")
public final class FragmentSjNovelBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout; bind casts the view it receives to this type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAdView advSj;

  @NonNull
  public final AppCompatCheckBox cbSjNovelSelectedAll;

  /**
   * Nested binding for the included empty-state layout rather than a raw View, so its own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutSjEmptyBinding llSjEmpty;

  @NonNull
  public final RoundLinearLayout llSjNovelControl;

  @NonNull
  public final ProgressBar pbSjNovelLoading;

  @NonNull
  public final RecyclerView rvSjNovel;

  @NonNull
  public final SmartRefreshLayout srlSjNovel;

  @NonNull
  public final TextView tvSjFooter;

  @NonNull
  public final DrawableCenterTextView tvSjNovelDelete;

  @NonNull
  public final DrawableCenterTextView tvSjNovelMovegroup;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view before
   * calling here.
   */
  private FragmentSjNovelBinding(@NonNull RelativeLayout rootView, @NonNull BannerAdView advSj,
      @NonNull AppCompatCheckBox cbSjNovelSelectedAll, @NonNull LayoutSjEmptyBinding llSjEmpty,
      @NonNull RoundLinearLayout llSjNovelControl, @NonNull ProgressBar pbSjNovelLoading,
      @NonNull RecyclerView rvSjNovel, @NonNull SmartRefreshLayout srlSjNovel,
      @NonNull TextView tvSjFooter, @NonNull DrawableCenterTextView tvSjNovelDelete,
      @NonNull DrawableCenterTextView tvSjNovelMovegroup) {
    this.rootView = rootView;
    this.advSj = advSj;
    this.cbSjNovelSelectedAll = cbSjNovelSelectedAll;
    this.llSjEmpty = llSjEmpty;
    this.llSjNovelControl = llSjNovelControl;
    this.pbSjNovelLoading = pbSjNovelLoading;
    this.rvSjNovel = rvSjNovel;
    this.srlSjNovel = srlSjNovel;
    this.tvSjFooter = tvSjFooter;
    this.tvSjNovelDelete = tvSjNovelDelete;
    this.tvSjNovelMovegroup = tvSjNovelMovegroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSjNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the file are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSjNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent only supplies matching layout
    // parameters and the new root, not parent, is returned. The root is then added by hand, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sj_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSjNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adv_sj;
      // Lookups run in a fixed order and stop at the first missing view. For example, if adv_sj
      // exists but cb_sj_novel_selected_all does not, id holds the checkbox id when the block is
      // left and only that name is reported.
      BannerAdView advSj = ViewBindings.findChildViewById(rootView, id);
      if (advSj == null) {
        break missingId;
      }

      id = R.id.cb_sj_novel_selected_all;
      AppCompatCheckBox cbSjNovelSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSjNovelSelectedAll == null) {
        break missingId;
      }

      id = R.id.ll_sj_empty;
      View llSjEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSjEmpty == null) {
        break missingId;
      }
      // Reached only once the container view has been found, so the nested bind always receives a
      // non-null view.
      LayoutSjEmptyBinding binding_llSjEmpty = LayoutSjEmptyBinding.bind(llSjEmpty);

      id = R.id.ll_sj_novel_control;
      RoundLinearLayout llSjNovelControl = ViewBindings.findChildViewById(rootView, id);
      if (llSjNovelControl == null) {
        break missingId;
      }

      id = R.id.pb_sj_novel_loading;
      ProgressBar pbSjNovelLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSjNovelLoading == null) {
        break missingId;
      }

      id = R.id.rv_sj_novel;
      RecyclerView rvSjNovel = ViewBindings.findChildViewById(rootView, id);
      if (rvSjNovel == null) {
        break missingId;
      }

      id = R.id.srl_sj_novel;
      SmartRefreshLayout srlSjNovel = ViewBindings.findChildViewById(rootView, id);
      if (srlSjNovel == null) {
        break missingId;
      }

      id = R.id.tv_sj_footer;
      TextView tvSjFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSjFooter == null) {
        break missingId;
      }

      id = R.id.tv_sj_novel_delete;
      DrawableCenterTextView tvSjNovelDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSjNovelDelete == null) {
        break missingId;
      }

      id = R.id.tv_sj_novel_movegroup;
      DrawableCenterTextView tvSjNovelMovegroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSjNovelMovegroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so no argument passed here is null.
      return new FragmentSjNovelBinding((RelativeLayout) rootView, advSj, cbSjNovelSelectedAll,
          binding_llSjEmpty, llSjNovelControl, pbSjNovelLoading, rvSjNovel, srlSjNovel, tvSjFooter,
          tvSjNovelDelete, tvSjNovelMovegroup);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the full package:type/entry name for the message, such as one ending in
    // id/rv_sj_novel when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
