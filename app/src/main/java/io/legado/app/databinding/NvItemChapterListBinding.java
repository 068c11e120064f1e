/*
 * Binds one chapter row: the name text, a status text and a divider, found under a LinearLayout
 * root. Creation follows the same route as the other bindings: inflate builds the view, bind
 * resolves the children, and getRoot returns the root for the adapter. Failing to find any of the
 * three ids ends in a NullPointerException, not a half-filled binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_item_chapter_list. One chapter row of the pure reader drawer: name,
 * cached mark and divider.
 */
public final class NvItemChapterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView textview;

  /**
   * A plain View is enough because only visibility or layout of the divider needs changing.
   */
  @NonNull
  public final View viewDivider;

  private NvItemChapterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView textview,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.textview = textview;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here; attaching, if asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.nv_item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvItemChapterListBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported in the error.
    int id;
    missingId: {
      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new NvItemChapterListBinding((LinearLayout) rootView, statusText, textview,
          viewDivider);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
