/*
 * Gives typed access to the seven child views of the dialog_confirm_02 layout. inflate builds the
 * tree and hands its root to bind, which looks up each child by id in a fixed order. bind
 * constructs the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class DialogConfirm02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView cancel;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView content02;

  @NonNull
  public final RoundTextView ok;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RoundLinearLayout rlAllContent;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind calls it only after every lookup returned a view, so none of these fields is
   * null.
   */
  private DialogConfirm02Binding(@NonNull RelativeLayout rootView, @NonNull RoundTextView cancel,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView content02,
      @NonNull RoundTextView ok, @NonNull RelativeLayout rlAll,
      @NonNull RoundLinearLayout rlAllContent, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.content02 = content02;
    this.ok = ok;
    this.rlAll = rlAll;
    this.rlAllContent = rlAllContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirm02Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout parameters are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirm02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root, which bind needs, while passing
    // parent still lets matching LayoutParams be generated. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirm02Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after this block with id holding the missing constant.
    // For example, if cancel and content exist but content_02 does not, the message names
    // content_02.
    missingId: {
      id = R.id.cancel;
      RoundTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_02;
      AppCompatTextView content02 = ViewBindings.findChildViewById(rootView, id);
      if (content02 == null) {
        break missingId;
      }

      id = R.id.ok;
      RoundTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rlAll;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rlAllContent;
      RoundLinearLayout rlAllContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAllContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout is rejected here with ClassCastException, but only
      // after all seven children were found.
      return new DialogConfirm02Binding((RelativeLayout) rootView, cancel, content, content02, ok,
          rlAll, rlAllContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
