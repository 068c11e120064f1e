/*
 * Inflates or wraps the dialog_sj_cloud layout and holds its comic and novel checkboxes, cancel
 * and confirm buttons and content text. inflate produces the view tree and hands it to bind, which
 * resolves the five child ids in a fixed order and throws on the first absent one, so a
 * constructed binding has no null field.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

public final class DialogSjCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two checkboxes are separate views, and nothing in this class links their checked states.
   */
  @NonNull
  public final CheckBox cbComic;

  @NonNull
  public final CheckBox cbNovel;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogSjCloudBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbComic,
      @NonNull CheckBox cbNovel, @NonNull RoundTextView tvCancel, @NonNull RoundTextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbComic = cbComic;
    this.cbNovel = cbNovel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSjCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSjCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sj_cloud, parent, false);
    // The inflate call above never attaches, so the root is added to the parent at most once, and
    // only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSjCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_comic;
      // findChildViewById searches beneath rootView, so a view with this id elsewhere in the
      // window is not picked up.
      CheckBox cbComic = ViewBindings.findChildViewById(rootView, id);
      if (cbComic == null) {
        break missingId;
      }

      id = R.id.cb_novel;
      CheckBox cbNovel = ViewBindings.findChildViewById(rootView, id);
      if (cbNovel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All five views were found at this point; the cast assumes the layout's root element is a
      // RelativeLayout.
      return new DialogSjCloudBinding((RelativeLayout) rootView, cbComic, cbNovel, tvCancel,
          tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_confirm fails here with that resource name after cb_comic,
    // cb_novel and tv_cancel were found; tv_content is then never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
