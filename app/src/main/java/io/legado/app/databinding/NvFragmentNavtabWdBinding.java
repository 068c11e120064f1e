/*
 * Binds the nv_fragment_navtab_wd layout, rooted at a NestedScrollView, to nineteen final
 * child-view fields: a BannerAdView, a CircleImageView, an AppCompatImageView, three
 * LinearLayouts, two RoundTextViews, ten AppCompatTextViews and one plain View. Both inflate
 * overloads create the tree and pass its root to bind, which resolves each id in a fixed order and
 * returns a binding only if all nineteen are present. The class holds no state beyond these view
 * references, so one binding belongs to exactly one inflated tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView;

public final class NvFragmentNavtabWdBinding implements ViewBinding {
  /**
   * Private so the only access is getRoot(), which returns it with the NestedScrollView type
   * directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final AppCompatTextView bookCacheManager;

  @NonNull
  public final AppCompatImageView ivFindbook;

  /**
   * A view with id iv_icon of a type not assignable to CircleImageView would throw
   * ClassCastException at its lookup in bind, rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTypesetting1;

  @NonNull
  public final LinearLayout layoutTypesetting2;

  @NonNull
  public final LinearLayout layoutTypesetting3;

  @NonNull
  public final AppCompatTextView tvCommonFun;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvList;

  @NonNull
  public final AppCompatTextView tvMyBonus;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvNotification;

  @NonNull
  public final RoundTextView tvNotificationNum;

  @NonNull
  public final AppCompatTextView tvSetting;

  @NonNull
  public final AppCompatTextView tvSetting1;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final RoundTextView tvSwitchHost;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; its lookup is
   * the last one bind performs.
   */
  @NonNull
  public final View viewTypesetting1;

  /**
   * Parameters match the field order one for one; adding a view means extending this list, the
   * assignments and the call in bind together.
   */
  private NvFragmentNavtabWdBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerAdView bannerView, @NonNull AppCompatTextView bookCacheManager,
      @NonNull AppCompatImageView ivFindbook, @NonNull CircleImageView ivIcon,
      @NonNull LinearLayout layoutTypesetting1, @NonNull LinearLayout layoutTypesetting2,
      @NonNull LinearLayout layoutTypesetting3, @NonNull AppCompatTextView tvCommonFun,
      @NonNull AppCompatTextView tvHistory, @NonNull AppCompatTextView tvList,
      @NonNull AppCompatTextView tvMyBonus, @NonNull AppCompatTextView tvNick,
      @NonNull AppCompatTextView tvNotification, @NonNull RoundTextView tvNotificationNum,
      @NonNull AppCompatTextView tvSetting, @NonNull AppCompatTextView tvSetting1,
      @NonNull AppCompatTextView tvShare, @NonNull RoundTextView tvSwitchHost,
      @NonNull View viewTypesetting1) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bookCacheManager = bookCacheManager;
    this.ivFindbook = ivFindbook;
    this.ivIcon = ivIcon;
    this.layoutTypesetting1 = layoutTypesetting1;
    this.layoutTypesetting2 = layoutTypesetting2;
    this.layoutTypesetting3 = layoutTypesetting3;
    this.tvCommonFun = tvCommonFun;
    this.tvHistory = tvHistory;
    this.tvList = tvList;
    this.tvMyBonus = tvMyBonus;
    this.tvNick = tvNick;
    this.tvNotification = tvNotification;
    this.tvNotificationNum = tvNotificationNum;
    this.tvSetting = tvSetting;
    this.tvSetting1 = tvSetting1;
    this.tvShare = tvShare;
    this.tvSwitchHost = tvSwitchHost;
    this.viewTypesetting1 = viewTypesetting1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, which is the view to place in a
    // container when it was inflated without attaching.
    return rootView;
  }

  @NonNull
  public static NvFragmentNavtabWdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are ignored, and default
    // params are used when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentNavtabWdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params while still returning
    // the inflated root, which bind needs; attaching is then done here and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.nv_fragment_navtab_wd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentNavtabWdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The banner is looked up first, so if it and later views are absent, the message names
      // banner_view.
      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.book_cache_manager;
      AppCompatTextView bookCacheManager = ViewBindings.findChildViewById(rootView, id);
      if (bookCacheManager == null) {
        break missingId;
      }

      id = R.id.iv_findbook;
      AppCompatImageView ivFindbook = ViewBindings.findChildViewById(rootView, id);
      if (ivFindbook == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_typesetting_1;
      LinearLayout layoutTypesetting1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypesetting1 == null) {
        break missingId;
      }

      id = R.id.layout_typesetting_2;
      LinearLayout layoutTypesetting2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypesetting2 == null) {
        break missingId;
      }

      id = R.id.layout_typesetting_3;
      LinearLayout layoutTypesetting3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypesetting3 == null) {
        break missingId;
      }

      id = R.id.tv_common_fun;
      AppCompatTextView tvCommonFun = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonFun == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_list;
      AppCompatTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_my_bonus;
      AppCompatTextView tvMyBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBonus == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      AppCompatTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // A RoundTextView, not an AppCompatTextView, so a change to the tv_notification_num view
      // type in the layout must be mirrored in the field, the constructor and here.
      id = R.id.tv_notification_num;
      RoundTextView tvNotificationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationNum == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      AppCompatTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting1;
      AppCompatTextView tvSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting1 == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_switch_host;
      RoundTextView tvSwitchHost = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHost == null) {
        break missingId;
      }

      id = R.id.view_typesetting_1;
      View viewTypesetting1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTypesetting1 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the NestedScrollView cast throws
      // ClassCastException if the layout's root is a different type.
      return new NvFragmentNavtabWdBinding((NestedScrollView) rootView, bannerView, bookCacheManager,
          ivFindbook, ivIcon, layoutTypesetting1, layoutTypesetting2, layoutTypesetting3,
          tvCommonFun, tvHistory, tvList, tvMyBonus, tvNick, tvNotification, tvNotificationNum,
          tvSetting, tvSetting1, tvShare, tvSwitchHost, viewTypesetting1);
    }
    // For example, with tv_share missing, id is left at R.id.tv_share, and the message reads
    // Missing required view with ID: followed by its full resource name ending in id/tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
