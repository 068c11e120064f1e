/*
 * Wraps an inflated chapter-and-bookmark drawer layout and exposes its views as typed final
 * fields. inflate builds the view tree and hands it to bind, which uses the root itself as clRoot
 * and then looks up each required child by id in a fixed order. bind stops at the first child it
 * cannot find and throws with that id's resource name; otherwise it builds the holder. The loading
 * area is bound through NvCommPageloadingPureBinding, so views missing inside it raise that
 * binding's error before the remaining lookups run. Every field is assigned once in the private
 * constructor and never changes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.layout_pure_chapter_list_view. Chapter and bookmark drawer of the pure
 * reader: book name, list switch, source button, chapter tools, the two lists and a loading cover.
 */
public final class LayoutPureChapterListViewBinding implements ViewBinding {
  /**
   * The top of the tree, the same object bind received; it is kept private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child, so clRoot and getRoot() return the identical view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * This holds a nested binding rather than a raw view, so the loading layout's own fields are
   * already resolved when this binding is built.
   */
  @NonNull
  public final NvCommPageloadingPureBinding layoutLoading;

  @NonNull
  public final RelativeLayout rlCurrentChapter;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final RelativeLayout rlScrollBottomUpBookmark;

  @NonNull
  public final RelativeLayout rlScrollBottomUpChapter;

  @NonNull
  public final LinearLayout rlSwitchBorder;

  @NonNull
  public final RecyclerView rvBookmarkList;

  @NonNull
  public final RecyclerView rvChapterList;

  @NonNull
  public final AppCompatTextView sourceSelectShow;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvCurrentChapter;

  @NonNull
  public final AppCompatTextView tvRefresh;

  @NonNull
  public final AppCompatTextView tvScrollBottomUpBookmark;

  @NonNull
  public final AppCompatTextView tvScrollBottomUpChapter;

  @NonNull
  public final AppCompatTextView tvShowBookmarkList;

  @NonNull
  public final AppCompatTextView tvShowChapterList;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * as the annotations state.
   */
  private LayoutPureChapterListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull NvCommPageloadingPureBinding layoutLoading,
      @NonNull RelativeLayout rlCurrentChapter, @NonNull RelativeLayout rlRefresh,
      @NonNull RelativeLayout rlScrollBottomUpBookmark,
      @NonNull RelativeLayout rlScrollBottomUpChapter, @NonNull LinearLayout rlSwitchBorder,
      @NonNull RecyclerView rvBookmarkList, @NonNull RecyclerView rvChapterList,
      @NonNull AppCompatTextView sourceSelectShow, @NonNull AppCompatTextView tvBookName,
      @NonNull AppCompatTextView tvCurrentChapter, @NonNull AppCompatTextView tvRefresh,
      @NonNull AppCompatTextView tvScrollBottomUpBookmark,
      @NonNull AppCompatTextView tvScrollBottomUpChapter,
      @NonNull AppCompatTextView tvShowBookmarkList, @NonNull AppCompatTextView tvShowChapterList,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.layoutLoading = layoutLoading;
    this.rlCurrentChapter = rlCurrentChapter;
    this.rlRefresh = rlRefresh;
    this.rlScrollBottomUpBookmark = rlScrollBottomUpBookmark;
    this.rlScrollBottomUpChapter = rlScrollBottomUpChapter;
    this.rlSwitchBorder = rlSwitchBorder;
    this.rvBookmarkList = rvBookmarkList;
    this.rvChapterList = rvChapterList;
    this.sourceSelectShow = sourceSelectShow;
    this.tvBookName = tvBookName;
    this.tvCurrentChapter = tvCurrentChapter;
    this.tvRefresh = tvRefresh;
    this.tvScrollBottomUpBookmark = tvScrollBottomUpBookmark;
    this.tvScrollBottomUpChapter = tvScrollBottomUpChapter;
    this.tvShowBookmarkList = tvShowBookmarkList;
    this.tvShowChapterList = tvShowChapterList;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutPureChapterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are resolved against it, and
   * adds the root by hand when attachToParent is true; a true flag therefore needs a non-null
   * parent.
   */
  @NonNull
  public static LayoutPureChapterListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so it returns the layout's own root instead of
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.layout_pure_chapter_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children of an already inflated tree. Lookups run in the listed order
   * and the first null skips the rest, so only one missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static LayoutPureChapterListViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path. id
    // is reassigned before each lookup, so on exit it still holds the view that was not found.
    missingId: {
      // There is no lookup or null check here, because the root itself serves as clRoot. A root
      // that is not a ConstraintLayout throws ClassCastException before any id is tried.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Binding the included layout at this point means a view missing inside it fails before any
      // of the lookups below run.
      NvCommPageloadingPureBinding binding_layoutLoading = NvCommPageloadingPureBinding.bind(layoutLoading);

      id = R.id.rl_current_chapter;
      RelativeLayout rlCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentChapter == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      RelativeLayout rlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.rl_scroll_bottom_up_bookmark;
      RelativeLayout rlScrollBottomUpBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollBottomUpBookmark == null) {
        break missingId;
      }

      id = R.id.rl_scroll_bottom_up_chapter;
      RelativeLayout rlScrollBottomUpChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollBottomUpChapter == null) {
        break missingId;
      }

      id = R.id.rl_switch_border;
      // The field is typed LinearLayout despite its rl prefix. findChildViewById casts to the
      // declared type, so the view with this id must be a LinearLayout or the assignment throws
      // ClassCastException.
      LinearLayout rlSwitchBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchBorder == null) {
        break missingId;
      }

      id = R.id.rv_bookmark_list;
      RecyclerView rvBookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarkList == null) {
        break missingId;
      }

      id = R.id.rv_chapter_list;
      RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterList == null) {
        break missingId;
      }

      id = R.id.source_select_show;
      AppCompatTextView sourceSelectShow = ViewBindings.findChildViewById(rootView, id);
      if (sourceSelectShow == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter;
      AppCompatTextView tvCurrentChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChapter == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_scroll_bottom_up_bookmark;
      AppCompatTextView tvScrollBottomUpBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollBottomUpBookmark == null) {
        break missingId;
      }

      id = R.id.tv_scroll_bottom_up_chapter;
      AppCompatTextView tvScrollBottomUpChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollBottomUpChapter == null) {
        break missingId;
      }

      id = R.id.tv_show_bookmark_list;
      AppCompatTextView tvShowBookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBookmarkList == null) {
        break missingId;
      }

      id = R.id.tv_show_chapter_list;
      AppCompatTextView tvShowChapterList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowChapterList == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. rootView is passed twice, once as the
      // private root and once as clRoot.
      return new LayoutPureChapterListViewBinding((ConstraintLayout) rootView, clRoot,
          binding_layoutLoading, rlCurrentChapter, rlRefresh, rlScrollBottomUpBookmark,
          rlScrollBottomUpChapter, rlSwitchBorder, rvBookmarkList, rvChapterList, sourceSelectShow,
          tvBookName, tvCurrentChapter, tvRefresh, tvScrollBottomUpBookmark,
          tvScrollBottomUpChapter, tvShowBookmarkList, tvShowChapterList, viewDivider);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // reads as a layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate, so a partly built binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
