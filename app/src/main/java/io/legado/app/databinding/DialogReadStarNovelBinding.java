/*
 * Inflates or wraps the dialog_read_star_novel layout and holds typed references to its image, ok
 * button, rating bar, score text and title views. Both inflate overloads end in bind, which looks
 * up each required child by id and is the only path to the private constructor, so every public
 * field is non-null once an instance exists.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class DialogReadStarNovelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RoundTextView ok;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so bind is the sole caller, and it has already null-checked every argument before it
   * gets here.
   */
  private DialogReadStarNovelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RoundTextView ok,
      @NonNull AppCompatRatingBar rating, @NonNull AppCompatTextView score,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.ok = ok;
    this.rating = rating;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from the view it was given; this is the view
    // to place in a dialog or window.
    return rootView;
  }

  @NonNull
  public static DialogReadStarNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadStarNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params while
    // this method decides attachment itself; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.dialog_read_star_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadStarNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ok;
      RoundTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root element is not a RelativeLayout.
      return new DialogReadStarNovelBinding((RelativeLayout) rootView, image, ok, rating, score,
          title);
    }
    // id holds the last lookup tried, so with both ok and title absent the message names ok, the
    // first failure in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
