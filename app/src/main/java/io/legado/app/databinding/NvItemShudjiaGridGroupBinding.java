/*
 * Binds the nv_item_shudjia_grid_group layout, a RelativeLayout root holding a content panel, a
 * frame of four picture views, a no-book image and a title. The inflate overloads build the layout
 * and pass its root to bind. bind resolves all eight children by id in order and constructs the
 * binding only when each is found, otherwise it throws a NullPointerException naming the first
 * missing resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundConstraintLayout;

import io.legado.app.R;

public final class NvItemShudjiaGridGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageGroup;

  @NonNull
  public final RoundConstraintLayout layoutContent;

  @NonNull
  public final AppCompatImageView noBook;

  @NonNull
  public final AppCompatImageView pic1;

  @NonNull
  public final AppCompatImageView pic2;

  @NonNull
  public final AppCompatImageView pic3;

  @NonNull
  public final AppCompatImageView pic4;

  @NonNull
  public final TextView title1;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private NvItemShudjiaGridGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imageGroup, @NonNull RoundConstraintLayout layoutContent,
      @NonNull AppCompatImageView noBook, @NonNull AppCompatImageView pic1,
      @NonNull AppCompatImageView pic2, @NonNull AppCompatImageView pic3,
      @NonNull AppCompatImageView pic4, @NonNull TextView title1) {
    this.rootView = rootView;
    this.imageGroup = imageGroup;
    this.layoutContent = layoutContent;
    this.noBook = noBook;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static NvItemShudjiaGridGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvItemShudjiaGridGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the layout parameters, and the root is added
    // below on request.
    View root = inflater.inflate(R.layout.nv_item_shudjia_grid_group, parent, false);
    // parent is dereferenced here, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; it is cast only in the return, after all eight lookups
   * pass.
   */
  @NonNull
  public static NvItemShudjiaGridGroupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so a break reports that one; for example, with pic_3 absent,
      // five lookups succeed and the message names pic_3.
      id = R.id.image_group;
      FrameLayout imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RoundConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.no_book;
      AppCompatImageView noBook = ViewBindings.findChildViewById(rootView, id);
      if (noBook == null) {
        break missingId;
      }

      id = R.id.pic_1;
      // A view found under this id but of another class fails with ClassCastException on the cast,
      // not with the missing-view error.
      AppCompatImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic_2;
      AppCompatImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.pic_3;
      AppCompatImageView pic3 = ViewBindings.findChildViewById(rootView, id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.pic_4;
      AppCompatImageView pic4 = ViewBindings.findChildViewById(rootView, id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      return new NvItemShudjiaGridGroupBinding((RelativeLayout) rootView, imageGroup, layoutContent,
          noBook, pic1, pic2, pic3, pic4, title1);
    }
    // Only a break leads here; getResourceName converts the failing id into its resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
