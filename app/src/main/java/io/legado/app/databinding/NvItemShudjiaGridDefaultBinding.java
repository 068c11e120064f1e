/*
 * Binds the grid variant nv_item_shudjia_grid_default: a RelativeLayout root with a rounded cover
 * image, two title views, badges, a progress indicator and a checkbox area. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves eleven children by id in a fixed order
 * and takes the root itself as rlAllShujia. It returns a complete binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.legado.app.R;

public final class NvItemShudjiaGridDefaultBinding implements ViewBinding {
  /**
   * Shares its object with rlAllShujia, since bind passes the same root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout clSjItemGrid;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final AppCompatImageButton optionCheckbox;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * Filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlAllShujia;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title3;

  @NonNull
  public final RoundTextView top;

  @NonNull
  public final RoundTextView update;

  /**
   * Reached only from bind after all lookups succeeded, which keeps every field non-null.
   */
  private NvItemShudjiaGridDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkLayout, @NonNull CircularProgressBar circularProgressBar,
      @NonNull ConstraintLayout clSjItemGrid, @NonNull RoundImageView image,
      @NonNull AppCompatImageButton optionCheckbox, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull RelativeLayout rlAllShujia, @NonNull TextView title1,
      @NonNull TextView title3, @NonNull RoundTextView top, @NonNull RoundTextView update) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.circularProgressBar = circularProgressBar;
    this.clSjItemGrid = clSjItemGrid;
    this.image = image;
    this.optionCheckbox = optionCheckbox;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.rlAllShujia = rlAllShujia;
    this.title1 = title1;
    this.title3 = title3;
    this.top = top;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static NvItemShudjiaGridDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvItemShudjiaGridDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only guides the layout parameters, and the
    // root is added by hand below when asked.
    View root = inflater.inflate(R.layout.nv_item_shudjia_grid_default, parent, false);
    // A true attachToParent dereferences parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast at the rlAllShujia step runs after seven
   * successful lookups, so a wrong root type surfaces there as ClassCastException.
   */
  @NonNull
  public static NvItemShudjiaGridDefaultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id tracks the current lookup so a break reports it; for example, a layout without title3
      // passes nine lookups and the message names title3.
      id = R.id.check_layout;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.cl_sj_item_grid;
      ConstraintLayout clSjItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (clSjItemGrid == null) {
        break missingId;
      }

      id = R.id.image;
      // The found view is cast to RoundImageView, so an id match on another view class throws
      // ClassCastException instead of breaking.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.option_checkbox;
      AppCompatImageButton optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The child search scans only descendants and would not match the root, so the root is cast
      // directly; id keeps progress_text, which no break can report before it is reassigned.
      RelativeLayout rlAllShujia = (RelativeLayout) rootView;

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.top;
      RoundTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.update;
      RoundTextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new NvItemShudjiaGridDefaultBinding((RelativeLayout) rootView, checkLayout,
          circularProgressBar, clSjItemGrid, image, optionCheckbox, progressLayout, progressText,
          rlAllShujia, title1, title3, top, update);
    }
    // Only reached by a break, which leaves in id the id whose lookup returned null; it is
    // converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
