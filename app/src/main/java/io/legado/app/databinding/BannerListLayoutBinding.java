/*
 * Binds the banner_list_layout layout: a RelativeLayout root holding a BannerAdView with id
 * banner_view. inflate expands the layout and passes its root to bind. bind checks that one view
 * and throws a NullPointerException naming banner_view if it is missing.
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

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.ad.BannerAdView;

public final class BannerListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAdView bannerView;

  private BannerListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerAdView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerListLayoutBinding bind(@NonNull View rootView) {
    // The found view is cast to BannerAdView, so a different class under this id fails with a
    // ClassCastException instead of the missing-view message.
    BannerAdView bannerView = ViewBindings.findChildViewById(rootView, R.id.banner_view);
    if (bannerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.banner_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only once banner_view is found. The root must be a RelativeLayout for this cast.
    return new BannerListLayoutBinding((RelativeLayout) rootView, bannerView);
  }
}
