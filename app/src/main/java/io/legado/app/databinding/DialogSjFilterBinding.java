/*
 * Inflates or wraps the dialog_sj_filter layout and exposes five filter buttons, the rlAll
 * container, the rl_space area and a cancel text. Either inflate overload produces the tree and
 * calls bind, which checks eight ids in declaration order, leaves the labeled block on the first
 * null and otherwise builds the binding through the private constructor. Fields are final and set
 * once, so a binding keeps pointing at the same views for its whole lifetime.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;

import io.legado.app.R;

public final class DialogSjFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of five filter buttons; each is a separate AppCompatButton field, and nothing in this
   * class groups them or tracks which one is selected.
   */
  @NonNull
  public final AppCompatButton btnFilterAll;

  @NonNull
  public final AppCompatButton btnFilterFinish;

  @NonNull
  public final AppCompatButton btnFilterReading;

  @NonNull
  public final AppCompatButton btnFilterUnread;

  @NonNull
  public final AppCompatButton btnFilterUpdate;

  @NonNull
  public final RoundLinearLayout rlAll;

  /**
   * Typed as a plain RelativeLayout while rlAll is a RoundLinearLayout; each field type must match
   * the view the layout declares for that id, or the assignment in bind throws ClassCastException
   * at runtime.
   */
  @NonNull
  public final RelativeLayout rlSpace;

  @NonNull
  public final TextView tvCancel;

  private DialogSjFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnFilterAll, @NonNull AppCompatButton btnFilterFinish,
      @NonNull AppCompatButton btnFilterReading, @NonNull AppCompatButton btnFilterUnread,
      @NonNull AppCompatButton btnFilterUpdate, @NonNull RoundLinearLayout rlAll,
      @NonNull RelativeLayout rlSpace, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnFilterAll = btnFilterAll;
    this.btnFilterFinish = btnFilterFinish;
    this.btnFilterReading = btnFilterReading;
    this.btnFilterUnread = btnFilterUnread;
    this.btnFilterUpdate = btnFilterUpdate;
    this.rlAll = rlAll;
    this.rlSpace = rlSpace;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSjFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSjFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens below, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_sj_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSjFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_filter_all;
      AppCompatButton btnFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAll == null) {
        break missingId;
      }

      id = R.id.btn_filter_finish;
      AppCompatButton btnFilterFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFinish == null) {
        break missingId;
      }

      id = R.id.btn_filter_reading;
      AppCompatButton btnFilterReading = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReading == null) {
        break missingId;
      }

      id = R.id.btn_filter_unread;
      AppCompatButton btnFilterUnread = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterUnread == null) {
        break missingId;
      }

      id = R.id.btn_filter_update;
      AppCompatButton btnFilterUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterUpdate == null) {
        break missingId;
      }

      // R.id.rlAll is the same id value the menu binding uses; each lookup only searches its own
      // rootView, so the shared id does not clash.
      id = R.id.rlAll;
      RoundLinearLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_space;
      RelativeLayout rlSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlSpace == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast assumes a RelativeLayout
      // root element.
      return new DialogSjFilterBinding((RelativeLayout) rootView, btnFilterAll, btnFilterFinish,
          btnFilterReading, btnFilterUnread, btnFilterUpdate, rlAll, rlSpace, tvCancel);
    }
    // The message names only the first missing id, because later ids are never checked once one
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
