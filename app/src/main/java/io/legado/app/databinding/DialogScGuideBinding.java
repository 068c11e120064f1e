/*
 * Inflates or wraps the dialog_sc_guide layout and exposes its two finger images, the rl_comicHint
 * container, two hint texts and the root itself. Callers reach bind through either inflate
 * overload; bind finds each child by id and stops at the first missing one, and only a complete
 * set reaches the private constructor.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundRelativeLayout;
import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class DialogScGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFinger1;

  @NonNull
  public final ImageView ivFinger2;

  @NonNull
  public final RoundRelativeLayout rlComicHint;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final RoundTextView tvHint2;

  /**
   * rootView and rlRoot receive the same reference, so changes made through either field affect
   * the one view.
   */
  private DialogScGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFinger1,
      @NonNull ImageView ivFinger2, @NonNull RoundRelativeLayout rlComicHint,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvHint1, @NonNull RoundTextView tvHint2) {
    this.rootView = rootView;
    this.ivFinger1 = ivFinger1;
    this.ivFinger2 = ivFinger2;
    this.rlComicHint = rlComicHint;
    this.rlRoot = rlRoot;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sc_guide, parent, false);
    // The view is added here, after inflation, rather than by the inflater; attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_finger1;
      ImageView ivFinger1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger1 == null) {
        break missingId;
      }

      id = R.id.iv_finger2;
      ImageView ivFinger2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger2 == null) {
        break missingId;
      }

      id = R.id.rl_comicHint;
      RoundRelativeLayout rlComicHint = ViewBindings.findChildViewById(rootView, id);
      if (rlComicHint == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root view is always present; the cast fails
      // with ClassCastException if the layout's root element is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      RoundTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      return new DialogScGuideBinding((RelativeLayout) rootView, ivFinger1, ivFinger2, rlComicHint,
          rlRoot, tvHint1, tvHint2);
    }
    // Reached only by a break; id is the resource whose lookup returned null, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
