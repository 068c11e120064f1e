/*
 * Binds the nv_item_shudjia_bean_default layout, whose RelativeLayout root holds a cover image,
 * titles, badges, a circular progress indicator and option buttons. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves sixteen children by id in a fixed
 * order and also takes the root itself as the rlAllShujia view. The binding is built only when all
 * lookups succeed; the first failure raises a NullPointerException carrying the resource name of
 * the missing id.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.legado.app.R;

public final class NvItemShudjiaBeanDefaultBinding implements ViewBinding {
  /**
   * Same object as rlAllShujia: bind passes the one root view for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chapterUnread;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatImageButton optionCheckbox;

  @NonNull
  public final FrameLayout optionLayout;

  @NonNull
  public final AppCompatImageButton optionMore;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressText;

  /**
   * Never looked up by id; bind fills it by casting the root view.
   */
  @NonNull
  public final RelativeLayout rlAllShujia;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final RoundTextView top;

  @NonNull
  public final RoundTextView update;

  /**
   * Called only from bind once every child is known to be non-null, so none of these fields is
   * ever null.
   */
  private NvItemShudjiaBeanDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chapterUnread, @NonNull CircularProgressBar circularProgressBar,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView image,
      @NonNull RelativeLayout left, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatImageButton optionCheckbox, @NonNull FrameLayout optionLayout,
      @NonNull AppCompatImageButton optionMore, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressText, @NonNull RelativeLayout rlAllShujia, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull RoundTextView top,
      @NonNull RoundTextView update) {
    this.rootView = rootView;
    this.chapterUnread = chapterUnread;
    this.circularProgressBar = circularProgressBar;
    this.icon = icon;
    this.image = image;
    this.left = left;
    this.mainLayout = mainLayout;
    this.optionCheckbox = optionCheckbox;
    this.optionLayout = optionLayout;
    this.optionMore = optionMore;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.rlAllShujia = rlAllShujia;
    this.title1 = title1;
    this.title2 = title2;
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
   * Inflates detached and without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static NvItemShudjiaBeanDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvItemShudjiaBeanDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, with parent used only to build suitable layout
    // parameters; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.nv_item_shudjia_bean_default, parent, false);
    // parent is dereferenced on this path, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; its cast comes after the progress_text lookup, so a root of
   * another type fails with ClassCastException only once the first eleven lookups have passed.
   */
  @NonNull
  public static NvItemShudjiaBeanDefaultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing one in id; for example,
      // if title2 is absent, twelve lookups succeed and the message names title2.
      id = R.id.chapter_unread;
      TextView chapterUnread = ViewBindings.findChildViewById(rootView, id);
      if (chapterUnread == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      // A view found under the id but of another class fails on the cast to the declared type with
      // ClassCastException, not with the missing-view error.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.option_checkbox;
      AppCompatImageButton optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.option_layout;
      FrameLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_more;
      AppCompatImageButton optionMore = ViewBindings.findChildViewById(rootView, id);
      if (optionMore == null) {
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

      // The root is cast rather than searched for, because the child lookup scans only descendants
      // and would not match the root's own id. id still holds progress_text here, which is
      // harmless because no break can follow before the next assignment.
      RelativeLayout rlAllShujia = (RelativeLayout) rootView;

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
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

      // rootView appears twice in this call, once as the root and once as rlAllShujia.
      return new NvItemShudjiaBeanDefaultBinding((RelativeLayout) rootView, chapterUnread,
          circularProgressBar, icon, image, left, mainLayout, optionCheckbox, optionLayout,
          optionMore, progressLayout, progressText, rlAllShujia, title1, title2, title3, top,
          update);
    }
    // Runs only after a break, turning the failing numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
