/*
 * Binds the nv_activity_bookcomment layout to typed fields. Its RelativeLayout root holds a
 * RelativeLayout under bottom_comment, an edit field, a send image, a RecyclerView, a
 * SmartRefreshLayout, a LikeAnimationLayout and an action bar. inflate creates the tree and hands
 * its root to bind. bind finds the seven children by id and either builds the binding or throws
 * with the first missing id. Fields are set once in the constructor and never change.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;
import io.legado.app.xnovel.work.ui.widgets.like.view.LikeAnimationLayout;

public final class NvActivityBookcommentBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the neighbouring bindings, this root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomComment;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final LikeAnimationLayout lalBookcomment;

  /**
   * recyclerview and smartRefreshLayout are resolved as separate children; the binding itself does
   * not link them to each other.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NovelActionBar titleBarView;

  private NvActivityBookcommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomComment, @NonNull AppCompatEditText edit,
      @NonNull LikeAnimationLayout lalBookcomment, @NonNull RecyclerView recyclerview,
      @NonNull AppCompatImageView send, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.bottomComment = bottomComment;
    this.edit = edit;
    this.lalBookcomment = lalBookcomment;
    this.recyclerview = recyclerview;
    this.send = send;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityBookcommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller must place
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvActivityBookcommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind must search and cast.
    View root = inflater.inflate(R.layout.nv_activity_bookcomment, parent, false);
    // A true flag with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvActivityBookcommentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bottom_comment;
      RelativeLayout bottomComment = ViewBindings.findChildViewById(rootView, id);
      if (bottomComment == null) {
        break missingId;
      }

      id = R.id.edit;
      // A view of another class under the id edit would fail with a ClassCastException at this
      // assignment, not with the missing-view error.
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.lal_bookcomment;
      LikeAnimationLayout lalBookcomment = ViewBindings.findChildViewById(rootView, id);
      if (lalBookcomment == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the layout's root
      // to be a RelativeLayout.
      return new NvActivityBookcommentBinding((RelativeLayout) rootView, bottomComment, edit,
          lalBookcomment, recyclerview, send, smartRefreshLayout, titleBarView);
    }
    // id still holds the failed lookup. For example, if send is absent but every earlier child
    // exists, the message ends with the resource name of send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
