/*
 * Binds the title and OK text views of the invite_friends_guild_dialog layout to non-null fields
 * of a binding with a RelativeLayout root. inflate creates the view tree and calls bind, which
 * finds both views under the root and throws, naming the first missing id, if either is absent.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class InviteFriendsGuildDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInviteFriendsGuildTitle;

  @NonNull
  public final TextView tvOk;

  /**
   * Private; instances come only from bind after both views are found.
   */
  private InviteFriendsGuildDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvInviteFriendsGuildTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvInviteFriendsGuildTitle = tvInviteFriendsGuildTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsGuildDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendsGuildDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added by hand afterwards, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.invite_friends_guild_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsGuildDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_invite_friends_guild_title;
      TextView tvInviteFriendsGuildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendsGuildTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // Checked after the title, so a layout lacking both views reports only
      // tv_invite_friends_guild_title.
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new InviteFriendsGuildDialogBinding((RelativeLayout) rootView,
          tvInviteFriendsGuildTitle, tvOk);
    }
    // id holds whichever lookup failed, and its resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
