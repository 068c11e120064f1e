/*
 * Wraps the views of the nv_activity_appsetting layout in typed final fields, so callers reach
 * each widget without repeated id lookups. Callers either inflate the layout, which passes the new
 * root to bind, or call bind on a tree that already holds the layout. bind resolves sixteen child
 * ids in a fixed order. It builds the binding only when every id is found; otherwise it throws,
 * naming the first absent id. After construction nothing changes, and getRoot returns the same
 * LinearLayout on every call.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityAppsettingBinding implements ViewBinding {
  /**
   * The top-level view of the layout, reachable only through getRoot; bind casts it to
   * LinearLayout, so it holds no other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton autoUploadSb;

  @NonNull
  public final RelativeLayout checkVersion;

  @NonNull
  public final AppCompatTextView clearAllBookCache;

  @NonNull
  public final AppCompatTextView clearComicBookCache;

  @NonNull
  public final AppCompatTextView clearNovelBookCache;

  @NonNull
  public final AppCompatTextView infoAbout;

  @NonNull
  public final AppCompatTextView infoFeedback;

  @NonNull
  public final AppCompatTextView infoMianze;

  @NonNull
  public final AppCompatTextView modeNight;

  @NonNull
  public final AppCompatTextView modePifu;

  @NonNull
  public final SwitchButton sexSb;

  @NonNull
  public final AppCompatTextView sexTv;

  @NonNull
  public final NovelActionBar titleBarView;

  @NonNull
  public final TextView tvHostUrl;

  @NonNull
  public final TextView tvUmdata;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private NvActivityAppsettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton autoUploadSb, @NonNull RelativeLayout checkVersion,
      @NonNull AppCompatTextView clearAllBookCache, @NonNull AppCompatTextView clearComicBookCache,
      @NonNull AppCompatTextView clearNovelBookCache, @NonNull AppCompatTextView infoAbout,
      @NonNull AppCompatTextView infoFeedback, @NonNull AppCompatTextView infoMianze,
      @NonNull AppCompatTextView modeNight, @NonNull AppCompatTextView modePifu,
      @NonNull SwitchButton sexSb, @NonNull AppCompatTextView sexTv,
      @NonNull NovelActionBar titleBarView, @NonNull TextView tvHostUrl, @NonNull TextView tvUmdata,
      @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.autoUploadSb = autoUploadSb;
    this.checkVersion = checkVersion;
    this.clearAllBookCache = clearAllBookCache;
    this.clearComicBookCache = clearComicBookCache;
    this.clearNovelBookCache = clearNovelBookCache;
    this.infoAbout = infoAbout;
    this.infoFeedback = infoFeedback;
    this.infoMianze = infoMianze;
    this.modeNight = modeNight;
    this.modePifu = modePifu;
    this.sexSb = sexSb;
    this.sexTv = sexTv;
    this.titleBarView = titleBarView;
    this.tvHostUrl = tvHostUrl;
    this.tvUmdata = tvUmdata;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must place getRoot itself.
   */
  @NonNull
  public static NvActivityAppsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityAppsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. The false
    // flag makes inflate return the layout's own root rather than the parent, which is the view
    // bind must search and cast.
    View root = inflater.inflate(R.layout.nv_activity_appsetting, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. findChildViewById searches beneath rootView,
   * so every id must belong to a descendant. The cast at the end needs the root itself to be a
   * LinearLayout.
   */
  @NonNull
  public static NvActivityAppsettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order. If tv_umdata and version_text were both absent, the
      // exception would name only tv_umdata, because the break skips every later lookup.
      id = R.id.auto_upload_sb;
      SwitchButton autoUploadSb = ViewBindings.findChildViewById(rootView, id);
      if (autoUploadSb == null) {
        break missingId;
      }

      id = R.id.check_version;
      RelativeLayout checkVersion = ViewBindings.findChildViewById(rootView, id);
      if (checkVersion == null) {
        break missingId;
      }

      id = R.id.clear_all_book_cache;
      AppCompatTextView clearAllBookCache = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBookCache == null) {
        break missingId;
      }

      id = R.id.clear_comic_book_cache;
      AppCompatTextView clearComicBookCache = ViewBindings.findChildViewById(rootView, id);
      if (clearComicBookCache == null) {
        break missingId;
      }

      id = R.id.clear_novel_book_cache;
      AppCompatTextView clearNovelBookCache = ViewBindings.findChildViewById(rootView, id);
      if (clearNovelBookCache == null) {
        break missingId;
      }

      id = R.id.info_about;
      AppCompatTextView infoAbout = ViewBindings.findChildViewById(rootView, id);
      if (infoAbout == null) {
        break missingId;
      }

      id = R.id.info_feedback;
      AppCompatTextView infoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (infoFeedback == null) {
        break missingId;
      }

      id = R.id.info_mianze;
      AppCompatTextView infoMianze = ViewBindings.findChildViewById(rootView, id);
      if (infoMianze == null) {
        break missingId;
      }

      id = R.id.mode_night;
      AppCompatTextView modeNight = ViewBindings.findChildViewById(rootView, id);
      if (modeNight == null) {
        break missingId;
      }

      id = R.id.mode_pifu;
      AppCompatTextView modePifu = ViewBindings.findChildViewById(rootView, id);
      if (modePifu == null) {
        break missingId;
      }

      id = R.id.sex_sb;
      SwitchButton sexSb = ViewBindings.findChildViewById(rootView, id);
      if (sexSb == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      AppCompatTextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      // The lookup is generic, so a view of another class under title_bar_view would raise a
      // ClassCastException at this assignment, not the missing-view error.
      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_host_url;
      TextView tvHostUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHostUrl == null) {
        break missingId;
      }

      id = R.id.tv_umdata;
      TextView tvUmdata = ViewBindings.findChildViewById(rootView, id);
      if (tvUmdata == null) {
        break missingId;
      }

      id = R.id.version_text;
      AppCompatTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new NvActivityAppsettingBinding((LinearLayout) rootView, autoUploadSb, checkVersion,
          clearAllBookCache, clearComicBookCache, clearNovelBookCache, infoAbout, infoFeedback,
          infoMianze, modeNight, modePifu, sexSb, sexTv, titleBarView, tvHostUrl, tvUmdata,
          versionText);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a child fails here at bind time rather than
    // later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
