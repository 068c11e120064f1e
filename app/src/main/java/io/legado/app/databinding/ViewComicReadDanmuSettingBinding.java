/*
 * Holds typed references to the four seek bars and four value text views of the
 * view_comic_read_danmu_setting layout, so callers avoid repeated lookups by ID. Callers get an
 * instance either from one of the inflate overloads, both of which end in bind, or by calling bind
 * on a root that is already inflated. bind resolves all eight children and builds the object only
 * when every one is found; otherwise it throws a NullPointerException that names the missing
 * resource.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class ViewComicReadDanmuSettingBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; every public field below is a view
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All eight public views are non-null once an instance exists, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final AppCompatSeekBar seekAlpha;

  @NonNull
  public final AppCompatSeekBar seekSpeed;

  @NonNull
  public final AppCompatSeekBar seekTextLines;

  @NonNull
  public final AppCompatSeekBar seekTextSize;

  @NonNull
  public final AppCompatTextView tvValueAlpha;

  @NonNull
  public final AppCompatTextView tvValueSpeed;

  @NonNull
  public final AppCompatTextView tvValueTextLines;

  @NonNull
  public final AppCompatTextView tvValueTextSize;

  /**
   * Private, so instances come only from bind, directly or through inflate, and that is what
   * guarantees the non-null fields.
   */
  private ViewComicReadDanmuSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar seekAlpha, @NonNull AppCompatSeekBar seekSpeed,
      @NonNull AppCompatSeekBar seekTextLines, @NonNull AppCompatSeekBar seekTextSize,
      @NonNull AppCompatTextView tvValueAlpha, @NonNull AppCompatTextView tvValueSpeed,
      @NonNull AppCompatTextView tvValueTextLines, @NonNull AppCompatTextView tvValueTextSize) {
    this.rootView = rootView;
    this.seekAlpha = seekAlpha;
    this.seekSpeed = seekSpeed;
    this.seekTextLines = seekTextLines;
    this.seekTextSize = seekTextSize;
    this.tvValueAlpha = tvValueAlpha;
    this.tvValueSpeed = tvValueSpeed;
    this.tvValueTextLines = tvValueTextLines;
    this.tvValueTextSize = tvValueTextSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComicReadDanmuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComicReadDanmuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root for bind rather
    // than the parent; passing the parent still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.view_comic_read_danmu_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComicReadDanmuSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null; reaching the
    // return means all eight views were found.
    missingId: {
      id = R.id.seek_alpha;
      AppCompatSeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      AppCompatSeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.seek_text_lines;
      AppCompatSeekBar seekTextLines = ViewBindings.findChildViewById(rootView, id);
      if (seekTextLines == null) {
        break missingId;
      }

      id = R.id.seek_text_size;
      AppCompatSeekBar seekTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekTextSize == null) {
        break missingId;
      }

      id = R.id.tv_value_alpha;
      AppCompatTextView tvValueAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAlpha == null) {
        break missingId;
      }

      id = R.id.tv_value_speed;
      AppCompatTextView tvValueSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSpeed == null) {
        break missingId;
      }

      id = R.id.tv_value_text_lines;
      AppCompatTextView tvValueTextLines = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTextLines == null) {
        break missingId;
      }

      id = R.id.tv_value_text_size;
      AppCompatTextView tvValueTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTextSize == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewComicReadDanmuSettingBinding((ConstraintLayout) rootView, seekAlpha, seekSpeed,
          seekTextLines, seekTextSize, tvValueAlpha, tvValueSpeed, tvValueTextLines,
          tvValueTextSize);
    }
    // Reached only through a break. For example, if seek_text_lines is missing, id still equals
    // R.id.seek_text_lines, so the message names that resource, and the seekAlpha and seekSpeed
    // views found earlier are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
