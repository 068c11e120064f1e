/*
 * Binds the read-aloud panel, exposing its speech-rate seek bar and two text actions as typed
 * fields. inflate builds the tree, then bind resolves the three children in id order. It stops at
 * the first absent one and throws with its name. A binding is created only when all three are
 * found, so no field is ever null.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_dialog_readaudio. Read-aloud panel: speech rate slider, stop and cancel.
 */
public final class NvDialogReadaudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar seekVoiceSpeed;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvStop;

  private NvDialogReadaudioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar seekVoiceSpeed, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvStop) {
    this.rootView = rootView;
    this.seekVoiceSpeed = seekVoiceSpeed;
    this.tvCancel = tvCancel;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvDialogReadaudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvDialogReadaudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only. The explicit addView attaches, and it needs a non-null
    // parent whenever the flag is true.
    View root = inflater.inflate(R.layout.nv_dialog_readaudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvDialogReadaudioBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that failed. If
    // seek_voice_speed and tv_stop are both absent, the message names seek_voice_speed because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.seek_voice_speed;
      AppCompatSeekBar seekVoiceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekVoiceSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new NvDialogReadaudioBinding((LinearLayout) rootView, seekVoiceSpeed, tvCancel,
          tvStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
