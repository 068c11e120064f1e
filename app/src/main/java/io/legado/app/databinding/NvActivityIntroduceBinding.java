/*
 * Wraps nv_activity_introduce, whose RelativeLayout root contains a DrawerLayout, a
 * SourceSelectDrawerView, a title NovelActionBar and six included sub-layouts. For each include,
 * bind finds the included root view and passes it to that sub-layout's own bind, so the result is
 * a tree of bindings. The inflate overloads feed bind, and the private constructor only stores
 * what bind produced. A missing top-level view, or an exception from any nested bind, means no
 * instance is returned.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;
import io.legado.app.xnovel.work.ui.widgets.SourceSelectDrawerView;

public final class NvActivityIntroduceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding for the nv_introduce_bottommenu include; the views inside that include are
   * reached through its fields, not through this class.
   */
  @NonNull
  public final NvIntroduceBottommenuBinding nvIntroduceBottommenu;

  @NonNull
  public final NvIntroduceChapterwithcommentBinding nvIntroduceChapterwithcomment;

  @NonNull
  public final NvIntroduceHeadBinding nvIntroduceHead;

  /**
   * Typed as NvCommPageloadingPureBinding rather than a class named after the nv_introduce_loading
   * ID, so the view under that ID is bound with that class's bind.
   */
  @NonNull
  public final NvCommPageloadingPureBinding nvIntroduceLoading;

  @NonNull
  public final NvIntroduceRecommentlistBinding nvIntroduceRecommentlist;

  @NonNull
  public final NvIntroduceWritelistBinding nvIntroduceWritelist;

  @NonNull
  public final SourceSelectDrawerView sourceSelectDrawerView;

  @NonNull
  public final NovelActionBar titleBarView;

  /**
   * Receives the child bindings built in bind, not the raw included views, and the argument order
   * must match the field order.
   */
  private NvActivityIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NvIntroduceBottommenuBinding nvIntroduceBottommenu,
      @NonNull NvIntroduceChapterwithcommentBinding nvIntroduceChapterwithcomment,
      @NonNull NvIntroduceHeadBinding nvIntroduceHead,
      @NonNull NvCommPageloadingPureBinding nvIntroduceLoading,
      @NonNull NvIntroduceRecommentlistBinding nvIntroduceRecommentlist,
      @NonNull NvIntroduceWritelistBinding nvIntroduceWritelist,
      @NonNull SourceSelectDrawerView sourceSelectDrawerView,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.nvIntroduceBottommenu = nvIntroduceBottommenu;
    this.nvIntroduceChapterwithcomment = nvIntroduceChapterwithcomment;
    this.nvIntroduceHead = nvIntroduceHead;
    this.nvIntroduceLoading = nvIntroduceLoading;
    this.nvIntroduceRecommentlist = nvIntroduceRecommentlist;
    this.nvIntroduceWritelist = nvIntroduceWritelist;
    this.sourceSelectDrawerView = sourceSelectDrawerView;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.nv_introduce_bottommenu;
      // Typed as plain View because this step only checks that the include is present; its
      // children are resolved by the nested bind on the next line.
      View nvIntroduceBottommenu = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceBottommenu == null) {
        break missingId;
      }
      // Any exception from a nested bind leaves this method at once, before the remaining lookups
      // run, so later views are never checked.
      NvIntroduceBottommenuBinding binding_nvIntroduceBottommenu = NvIntroduceBottommenuBinding.bind(nvIntroduceBottommenu);

      id = R.id.nv_introduce_chapterwithcomment;
      View nvIntroduceChapterwithcomment = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceChapterwithcomment == null) {
        break missingId;
      }
      NvIntroduceChapterwithcommentBinding binding_nvIntroduceChapterwithcomment = NvIntroduceChapterwithcommentBinding.bind(nvIntroduceChapterwithcomment);

      id = R.id.nv_introduce_head;
      View nvIntroduceHead = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceHead == null) {
        break missingId;
      }
      NvIntroduceHeadBinding binding_nvIntroduceHead = NvIntroduceHeadBinding.bind(nvIntroduceHead);

      id = R.id.nv_introduce_loading;
      View nvIntroduceLoading = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceLoading == null) {
        break missingId;
      }
      NvCommPageloadingPureBinding binding_nvIntroduceLoading = NvCommPageloadingPureBinding.bind(nvIntroduceLoading);

      id = R.id.nv_introduce_recommentlist;
      View nvIntroduceRecommentlist = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceRecommentlist == null) {
        break missingId;
      }
      NvIntroduceRecommentlistBinding binding_nvIntroduceRecommentlist = NvIntroduceRecommentlistBinding.bind(nvIntroduceRecommentlist);

      id = R.id.nv_introduce_writelist;
      View nvIntroduceWritelist = ViewBindings.findChildViewById(rootView, id);
      if (nvIntroduceWritelist == null) {
        break missingId;
      }
      NvIntroduceWritelistBinding binding_nvIntroduceWritelist = NvIntroduceWritelistBinding.bind(nvIntroduceWritelist);

      // Looked up from rootView like the rest, so this view only needs to sit somewhere below the
      // root, not be a direct child of it.
      id = R.id.sourceSelectDrawerView;
      SourceSelectDrawerView sourceSelectDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (sourceSelectDrawerView == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Passes the six nested bindings instead of the found include views. drawerLayout,
      // sourceSelectDrawerView and titleBarView are stored as found.
      return new NvActivityIntroduceBinding((RelativeLayout) rootView, drawerLayout,
          binding_nvIntroduceBottommenu, binding_nvIntroduceChapterwithcomment,
          binding_nvIntroduceHead, binding_nvIntroduceLoading, binding_nvIntroduceRecommentlist,
          binding_nvIntroduceWritelist, sourceSelectDrawerView, titleBarView);
    }
    // For an include, id is the include's own ID, so this message never names a view inside the
    // include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
