/*
 * Gives typed access to the update download dialog's views: the cancel text, the ProgressBar with
 * its text label and the rlDownloadapkBrowser row. bind resolves each child id against the
 * inflated root and throws NullPointerException with the resource name of the first absent one. A
 * returned binding therefore always has all four references set. inflate creates the view tree
 * from R.layout.dialog_downloadapk before delegating to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.dialog_downloadapk. Update download dialog: progress bar and text, a browser
 * fallback and the cancel/install button.
 */
public final class DialogDownloadapkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id cancel is bound as an AppCompatTextView here but as a RoundTextView in the confirm
   * layout; each binding casts to the class declared in its own layout.
   */
  @NonNull
  public final AppCompatTextView cancel;

  /**
   * The binding sets no progress values; whoever holds it drives the bar.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * A RelativeLayout child found by id, separate from the root RelativeLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlDownloadapkBrowser;

  private DialogDownloadapkBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView progressText, @NonNull RelativeLayout rlDownloadapkBrowser) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.progress = progress;
    this.progressText = progressText;
    this.rlDownloadapkBrowser = rlDownloadapkBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadapkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot build layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadapkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by addView so that the flag is
    // honoured while bind still gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_downloadapk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadapkBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; the labelled block breaks out with it still set.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rl_downloadapk_browser;
      RelativeLayout rlDownloadapkBrowser = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadapkBrowser == null) {
        break missingId;
      }

      // Every child was found at this point, and the root cast requires a RelativeLayout.
      return new DialogDownloadapkBinding((RelativeLayout) rootView, cancel, progress, progressText,
          rlDownloadapkBrowser);
    }
    // Yields a name like io.legado.app:id/progress_text for the message, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
