/*
 * Binds the nv_activity_share layout, rooted in a LinearLayout, to two text views, an image view,
 * a RoundTextView and a NovelActionBar. inflate creates the tree and hands it to bind. bind finds
 * the five children in order and builds the binding only when all are present; otherwise it
 * throws, naming the first missing id.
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
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView codeValue;

  @NonNull
  public final AppCompatTextView copyCode;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final RoundTextView shareSave;

  @NonNull
  public final NovelActionBar titleBarView;

  /**
   * Only bind calls this, after each view has been found.
   */
  private NvActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView codeValue, @NonNull AppCompatTextView copyCode,
      @NonNull AppCompatImageView ivQrcode, @NonNull RoundTextView shareSave,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.codeValue = codeValue;
    this.copyCode = copyCode;
    this.ivQrcode = ivQrcode;
    this.shareSave = shareSave;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the add goes through parent.addView
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static NvActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast comes after all lookups, so a missing child is
   * reported before a wrong root type.
   */
  @NonNull
  public static NvActivityShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // code_value is looked up first, so if it and share_save were both absent, the message names
      // code_value.
      id = R.id.code_value;
      AppCompatTextView codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = R.id.copy_code;
      AppCompatTextView copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.share_save;
      RoundTextView shareSave = ViewBindings.findChildViewById(rootView, id);
      if (shareSave == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new NvActivityShareBinding((LinearLayout) rootView, codeValue, copyCode, ivQrcode,
          shareSave, titleBarView);
    }
    // Reached through break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
