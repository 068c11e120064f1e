/*
 * Binds the activity_post layout, whose root is a RelativeLayout, to eight typed view references,
 * including the EditText etPost, the RecyclerView rvPost and the RoundTextView tvPostSend. inflate
 * creates the tree, and bind resolves each id in order, calling the private constructor only when
 * every one is found. Both the root and rlPostType are RelativeLayouts; the root is reached
 * through getRoot and rlPostType through its field. Any absent id ends bind with a
 * NullPointerException whose message carries that id's resource name.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityPostBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts rootView to it. A layout with another top element
   * would throw a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final ImageView ivPostType;

  @NonNull
  public final RelativeLayout rlPostType;

  @NonNull
  public final RecyclerView rvPost;

  @NonNull
  public final NovelActionBar titleBarView;

  @NonNull
  public final TextView tvPostContentCount;

  @NonNull
  public final RoundTextView tvPostSend;

  @NonNull
  public final TextView tvPostType;

  /**
   * Called only from bind after all eight lookups succeed, so each field holds a real view.
   */
  private ActivityPostBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPost,
      @NonNull ImageView ivPostType, @NonNull RelativeLayout rlPostType,
      @NonNull RecyclerView rvPost, @NonNull NovelActionBar titleBarView,
      @NonNull TextView tvPostContentCount, @NonNull RoundTextView tvPostSend,
      @NonNull TextView tvPostType) {
    this.rootView = rootView;
    this.etPost = etPost;
    this.ivPostType = ivPostType;
    this.rlPostType = rlPostType;
    this.rvPost = rvPost;
    this.titleBarView = titleBarView;
    this.tvPostContentCount = tvPostContentCount;
    this.tvPostSend = tvPostSend;
    this.tvPostType = tvPostType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, so bind receives the right
    // view. Attaching, if wanted, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first failure, leaving id set to it. Example: if et_post is missing, the
    // very first check breaks with id equal to R.id.et_post, and none of the other seven views are
    // looked up.
    missingId: {
      id = R.id.et_post;
      EditText etPost = ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.iv_post_type;
      ImageView ivPostType = ViewBindings.findChildViewById(rootView, id);
      if (ivPostType == null) {
        break missingId;
      }

      id = R.id.rl_post_type;
      RelativeLayout rlPostType = ViewBindings.findChildViewById(rootView, id);
      if (rlPostType == null) {
        break missingId;
      }

      id = R.id.rv_post;
      RecyclerView rvPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPost == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_post_content_count;
      TextView tvPostContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContentCount == null) {
        break missingId;
      }

      id = R.id.tv_post_send;
      RoundTextView tvPostSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPostSend == null) {
        break missingId;
      }

      id = R.id.tv_post_type;
      TextView tvPostType = ViewBindings.findChildViewById(rootView, id);
      if (tvPostType == null) {
        break missingId;
      }

      return new ActivityPostBinding((RelativeLayout) rootView, etPost, ivPostType, rlPostType,
          rvPost, titleBarView, tvPostContentCount, tvPostSend, tvPostType);
    }
    // Maps the integer id to its resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
