/*
 * Binds the daily task list item, under a ConstraintLayout root: a task title, its description,
 * and two rounded text views for reward and state. Callers inflate the layout or pass an inflated
 * view to bind. bind finds the four children in order and throws naming the first missing one, so
 * every field of a returned binding is set.
 */
package io.legado.app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

@SuppressLint("NonConstantResourceId")
public final class ItemDailyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTaskDesc;

  /**
   * A RoundTextView rather than a plain TextView. The lookup below is typed to match, so a view
   * with this id of another class causes ClassCastException on assignment.
   */
  @NonNull
  public final RoundTextView tvTaskReward;

  @NonNull
  public final RoundTextView tvTaskState;

  private ItemDailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTask,
      @NonNull TextView tvTaskDesc, @NonNull RoundTextView tvTaskReward,
      @NonNull RoundTextView tvTaskState) {
    this.rootView = rootView;
    this.tvTask = tvTask;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskState = tvTaskState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; addView then attaches when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      // Reward and state share one type and are told apart only by id, so swapping the ids in the
      // layout would swap the fields without any error.
      RoundTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      RoundTextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      return new ItemDailyTaskBinding((ConstraintLayout) rootView, tvTask, tvTaskDesc,
          tvTaskReward, tvTaskState);
    }
    // Reached by break only; id is the first of the four ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
