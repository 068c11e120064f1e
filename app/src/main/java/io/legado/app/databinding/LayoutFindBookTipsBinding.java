/*
 * Wraps the find-book tip layout in a holder with its LinearLayout root and a single text view.
 * inflate creates the view and calls bind, which either returns the holder or throws when
 * find_book_action is absent.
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
 * Binding for R.layout.layout_find_book_tips. Tip under the search results linking to the find-book
 * request page.
 */
public final class LayoutFindBookTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView findBookAction;

  private LayoutFindBookTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView findBookAction) {
    this.rootView = rootView;
    this.findBookAction = findBookAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindBookTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the parent.addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_find_book_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindBookTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required view, so a break here always means find_book_action itself was
      // not found below the root.
      id = R.id.find_book_action;
      AppCompatTextView findBookAction = ViewBindings.findChildViewById(rootView, id);
      if (findBookAction == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutFindBookTipsBinding((LinearLayout) rootView, findBookAction);
    }
    // getResourceName gives the full resource name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
