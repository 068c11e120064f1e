/*
 * Binds the activity_nick_edit layout, whose root is a LinearLayout. inflate creates the tree from
 * the layout resource, and bind then finds eight required views by id and stores them in one
 * instance. These include the EditText edNickName and the TextViews tvNickRemaining and
 * tvRemainingEditTimes. The views are only located here; setting text, listeners or counts is left
 * to whoever holds the binding. A failed lookup stops bind before the constructor runs and raises
 * a NullPointerException carrying the resource name of the absent id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class ActivityNickEditBinding implements ViewBinding {
  /**
   * Held as a LinearLayout since bind casts rootView to that type. getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NovelActionBar actionBarView;

  @NonNull
  public final RoundConstraintLayout clNickNameEditBackground;

  @NonNull
  public final EditText edNickName;

  @NonNull
  public final ImageView ibDeleteNickName;

  @NonNull
  public final TextView tvDirections;

  @NonNull
  public final RoundTextView tvNickNameEditConfirm;

  @NonNull
  public final TextView tvNickRemaining;

  @NonNull
  public final TextView tvRemainingEditTimes;

  /**
   * Reached only from bind, once all eight views are known to exist. That is what backs the
   * NonNull marks on the fields.
   */
  private ActivityNickEditBinding(@NonNull LinearLayout rootView,
      @NonNull NovelActionBar actionBarView,
      @NonNull RoundConstraintLayout clNickNameEditBackground, @NonNull EditText edNickName,
      @NonNull ImageView ibDeleteNickName, @NonNull TextView tvDirections,
      @NonNull RoundTextView tvNickNameEditConfirm, @NonNull TextView tvNickRemaining,
      @NonNull TextView tvRemainingEditTimes) {
    this.rootView = rootView;
    this.actionBarView = actionBarView;
    this.clNickNameEditBackground = clNickNameEditBackground;
    this.edNickName = edNickName;
    this.ibDeleteNickName = ibDeleteNickName;
    this.tvDirections = tvDirections;
    this.tvNickNameEditConfirm = tvNickNameEditConfirm;
    this.tvNickRemaining = tvNickRemaining;
    this.tvRemainingEditTimes = tvRemainingEditTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with null and false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root itself instead of parent, so bind gets the
    // right view. parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_nick_edit, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, and only when attachToParent is
      // true, so parent is required then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The checks follow the field order, and the first null ends the block with id still set to
    // that view. Example: a layout lacking tv_directions passes the first four lookups, breaks at
    // the fifth and reports tv_directions, never checking the last three.
    missingId: {
      id = R.id.action_bar_view;
      NovelActionBar actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }

      id = R.id.cl_nick_name_edit_background;
      RoundConstraintLayout clNickNameEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (clNickNameEditBackground == null) {
        break missingId;
      }

      id = R.id.ed_nick_name;
      EditText edNickName = ViewBindings.findChildViewById(rootView, id);
      if (edNickName == null) {
        break missingId;
      }

      id = R.id.ib_delete_nick_name;
      ImageView ibDeleteNickName = ViewBindings.findChildViewById(rootView, id);
      if (ibDeleteNickName == null) {
        break missingId;
      }

      id = R.id.tv_directions;
      TextView tvDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvDirections == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_edit_confirm;
      RoundTextView tvNickNameEditConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameEditConfirm == null) {
        break missingId;
      }

      id = R.id.tv_nick_remaining;
      TextView tvNickRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvNickRemaining == null) {
        break missingId;
      }

      id = R.id.tv_remaining_edit_times;
      TextView tvRemainingEditTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingEditTimes == null) {
        break missingId;
      }

      return new ActivityNickEditBinding((LinearLayout) rootView, actionBarView,
          clNickNameEditBackground, edNickName, ibDeleteNickName, tvDirections,
          tvNickNameEditConfirm, tvNickRemaining, tvRemainingEditTimes);
    }
    // Turns the integer id into its resource name for the message, so the error names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
