/*
 * Binds the activity_invite_friends layout to typed view references. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind looks up each of the four required
 * child views by id and builds one instance holding them, with the root kept as a ConstraintLayout
 * for getRoot, so the layout's top element must be that type. bind can also be called on its own
 * for a tree inflated elsewhere. If any listed id cannot be found, no instance is made and bind
 * throws a NullPointerException naming that id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RoundTextView tvGiveRedEnvelopes;

  @NonNull
  public final RoundTextView tvInviteGuild;

  /**
   * Only bind calls this constructor, and only after each view has been found, so every field
   * stays non-null for the life of the binding.
   */
  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NovelActionBar actionBarView, @NonNull ImageView ivBackground,
      @NonNull RoundTextView tvGiveRedEnvelopes, @NonNull RoundTextView tvInviteGuild) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.ivBackground = ivBackground;
    this.tvGiveRedEnvelopes = tvGiveRedEnvelopes;
    this.tvInviteGuild = tvInviteGuild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached
    // until the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent,
    // which is the view bind needs. parent still supplies layout params, and the addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_give_red_envelopes;
      RoundTextView tvGiveRedEnvelopes = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveRedEnvelopes == null) {
        break missingId;
      }

      id = R.id.tv_invite_guild;
      RoundTextView tvInviteGuild = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteGuild == null) {
        break missingId;
      }

      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, actionBarView,
          ivBackground, tvGiveRedEnvelopes, tvInviteGuild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
