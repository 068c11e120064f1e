/*
 * Binds the last-read bar to a holder with a LinearLayout root and five typed, final children: two
 * images, two text views and a RoundTextView. inflate inflates the layout and passes the root to
 * bind. bind looks up each child in a fixed order and throws on the first missing one, so a
 * returned holder has no null field.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Binding for R.layout.layout_last_read. Last-read bar of the main screen, hidden until there is a
 * book to resume.
 */
public final class LayoutLastReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLastreadClose;

  @NonNull
  public final AppCompatImageView ivLastreadIcon;

  @NonNull
  public final AppCompatTextView tvLastreadBookname;

  @NonNull
  public final AppCompatTextView tvLastreadChapterIndex;

  @NonNull
  public final RoundTextView tvLastreadGoto;

  private LayoutLastReadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLastreadClose, @NonNull AppCompatImageView ivLastreadIcon,
      @NonNull AppCompatTextView tvLastreadBookname,
      @NonNull AppCompatTextView tvLastreadChapterIndex, @NonNull RoundTextView tvLastreadGoto) {
    this.rootView = rootView;
    this.ivLastreadClose = ivLastreadClose;
    this.ivLastreadIcon = ivLastreadIcon;
    this.tvLastreadBookname = tvLastreadBookname;
    this.tvLastreadChapterIndex = tvLastreadChapterIndex;
    this.tvLastreadGoto = tvLastreadGoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLastReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent layout params, and attachToParent
    // false skips addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand means root is always the bar's own top view,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_last_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLastReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. For example, with the two images found but
      // tv_lastread_bookname missing, the break leaves id at that value and the message names it.
      id = R.id.iv_lastread_close;
      AppCompatImageView ivLastreadClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLastreadClose == null) {
        break missingId;
      }

      id = R.id.iv_lastread_icon;
      AppCompatImageView ivLastreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLastreadIcon == null) {
        break missingId;
      }

      id = R.id.tv_lastread_bookname;
      AppCompatTextView tvLastreadBookname = ViewBindings.findChildViewById(rootView, id);
      if (tvLastreadBookname == null) {
        break missingId;
      }

      id = R.id.tv_lastread_chapter_index;
      AppCompatTextView tvLastreadChapterIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvLastreadChapterIndex == null) {
        break missingId;
      }

      id = R.id.tv_lastread_goto;
      // This is the last of the five lookups; the assignment casts the found view to
      // RoundTextView.
      RoundTextView tvLastreadGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvLastreadGoto == null) {
        break missingId;
      }

      return new LayoutLastReadBinding((LinearLayout) rootView, ivLastreadClose, ivLastreadIcon,
          tvLastreadBookname, tvLastreadChapterIndex, tvLastreadGoto);
    }
    // Runs only after a break, turning the first missing id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
