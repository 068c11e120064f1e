/*
 * Binds the pure reading screen layout, whose root is a FrameLayout, to ten typed fields covering
 * the drawer, chapter list, menu, read view, danmu view, source selection drawer and the TTS
 * views. inflate loads activity_book_read_pure and hands the root to bind. bind looks up every id
 * in a fixed order and either builds the immutable instance or throws, naming the first absent
 * view. Because every field is checked before construction, callers can use any field right after
 * creation without null checks.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.book.read.page.ReadView;
import io.legado.app.ui.book.read.pure.PureChapterListView;
import io.legado.app.ui.book.read.pure.PureDanmuView;
import io.legado.app.ui.book.read.pure.PureMenuView;
import io.legado.app.ui.widget.tts.TTSOperationView;
import io.legado.app.ui.widget.tts.TTSView;
import io.legado.app.xnovel.work.ui.widgets.PureSourceSelectDrawerView;

public final class ActivityBookReadPureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout chapterLayout;

  @NonNull
  public final PureChapterListView chapterView;

  @NonNull
  public final PureDanmuView danmuView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flTTS;

  @NonNull
  public final PureMenuView readMenu;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final PureSourceSelectDrawerView sourceSelectDrawerView;

  @NonNull
  public final TTSView viewTts;

  @NonNull
  public final TTSOperationView viewTtsOperation;

  /**
   * Only reached from bind, once all ten lookups have succeeded; no argument is checked again
   * here.
   */
  private ActivityBookReadPureBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout chapterLayout, @NonNull PureChapterListView chapterView,
      @NonNull PureDanmuView danmuView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flTTS, @NonNull PureMenuView readMenu, @NonNull ReadView readView,
      @NonNull PureSourceSelectDrawerView sourceSelectDrawerView, @NonNull TTSView viewTts,
      @NonNull TTSOperationView viewTtsOperation) {
    this.rootView = rootView;
    this.chapterLayout = chapterLayout;
    this.chapterView = chapterView;
    this.danmuView = danmuView;
    this.drawerLayout = drawerLayout;
    this.flTTS = flTTS;
    this.readMenu = readMenu;
    this.readView = readView;
    this.sourceSelectDrawerView = sourceSelectDrawerView;
    this.viewTts = viewTts;
    this.viewTtsOperation = viewTtsOperation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookReadPureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams from
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReadPureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here. Attachment happens
    // separately below and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_read_pure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookReadPureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight past the return with id still set. A
    // full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.chapterLayout;
      RelativeLayout chapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterLayout == null) {
        break missingId;
      }

      id = R.id.chapterView;
      PureChapterListView chapterView = ViewBindings.findChildViewById(rootView, id);
      if (chapterView == null) {
        break missingId;
      }

      id = R.id.danmu_view;
      PureDanmuView danmuView = ViewBindings.findChildViewById(rootView, id);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.flTTS;
      FrameLayout flTTS = ViewBindings.findChildViewById(rootView, id);
      if (flTTS == null) {
        break missingId;
      }

      id = R.id.read_menu;
      PureMenuView readMenu = ViewBindings.findChildViewById(rootView, id);
      if (readMenu == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.source_select_drawer_view;
      PureSourceSelectDrawerView sourceSelectDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (sourceSelectDrawerView == null) {
        break missingId;
      }

      id = R.id.view_tts;
      TTSView viewTts = ViewBindings.findChildViewById(rootView, id);
      if (viewTts == null) {
        break missingId;
      }

      id = R.id.view_tts_operation;
      TTSOperationView viewTtsOperation = ViewBindings.findChildViewById(rootView, id);
      if (viewTtsOperation == null) {
        break missingId;
      }

      // Assumes the inflated root is a FrameLayout; a layout with another root type fails with
      // ClassCastException here, after all lookups have passed.
      return new ActivityBookReadPureBinding((FrameLayout) rootView, chapterLayout, chapterView,
          danmuView, drawerLayout, flTTS, readMenu, readView, sourceSelectDrawerView, viewTts,
          viewTtsOperation);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if chapterLayout through drawer_layout are found but flTTS is not, id holds R.id.flTTS and
    // the message names it. The local String shares its name with the block label, which Java
    // keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
