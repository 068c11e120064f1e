/*
 * Binds the nv_activity_moresetting layout to typed references: a LinearLayout root, five radio
 * buttons, two radio groups, seven SwitchButton toggles and a NovelActionBar. Both inflate
 * overloads end in bind. bind is the only caller of the private constructor, so an instance exists
 * only once all fifteen child views have been found. The object holds nothing beyond these final
 * references, and getRoot returns the root so it can be shown or added to a container.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvActivityMoresettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot, whose covariant
   * return type spares them a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbTime15;

  @NonNull
  public final AppCompatRadioButton rbTime30;

  @NonNull
  public final AppCompatRadioButton rbTime60;

  @NonNull
  public final AppCompatRadioButton rbTimeAwalys;

  @NonNull
  public final AppCompatRadioButton rbTimeSys;

  @NonNull
  public final RadioGroup rgSys;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final SwitchButton swBluetoothChapter;

  @NonNull
  public final SwitchButton swClickNext;

  @NonNull
  public final SwitchButton swNavbar;

  @NonNull
  public final SwitchButton swRoate;

  @NonNull
  public final SwitchButton swScreen;

  @NonNull
  public final SwitchButton swSoundx;

  @NonNull
  public final SwitchButton swStatebar;

  @NonNull
  public final NovelActionBar titleBarView;

  private NvActivityMoresettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton rbTime15, @NonNull AppCompatRadioButton rbTime30,
      @NonNull AppCompatRadioButton rbTime60, @NonNull AppCompatRadioButton rbTimeAwalys,
      @NonNull AppCompatRadioButton rbTimeSys, @NonNull RadioGroup rgSys,
      @NonNull RadioGroup rgTime, @NonNull SwitchButton swBluetoothChapter,
      @NonNull SwitchButton swClickNext, @NonNull SwitchButton swNavbar,
      @NonNull SwitchButton swRoate, @NonNull SwitchButton swScreen,
      @NonNull SwitchButton swSoundx, @NonNull SwitchButton swStatebar,
      @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.rbTime15 = rbTime15;
    this.rbTime30 = rbTime30;
    this.rbTime60 = rbTime60;
    this.rbTimeAwalys = rbTimeAwalys;
    this.rbTimeSys = rbTimeSys;
    this.rgSys = rgSys;
    this.rgTime = rgTime;
    this.swBluetoothChapter = swBluetoothChapter;
    this.swClickNext = swClickNext;
    this.swNavbar = swNavbar;
    this.swRoate = swRoate;
    this.swScreen = swScreen;
    this.swSoundx = swSoundx;
    this.swStatebar = swStatebar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container until the root is added somewhere.
   */
  @NonNull
  public static NvActivityMoresettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static NvActivityMoresettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // the parent's type but leaves the add to the next step, so the layout's own root comes back
    // rather than the parent.
    View root = inflater.inflate(R.layout.nv_activity_moresetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks up every child again under the new root, so a layout edited to drop a required id
    // fails here, on first inflation.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in the order below, that has no matching
   * view; rootView must also be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static NvActivityMoresettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookups run in a fixed order, and that order decides which id the error reports: if
      // sw_navbar and title_bar_view were both absent, the first nine lookups succeed, the tenth
      // breaks out, and the message names sw_navbar only.
      id = R.id.rb_time_15;
      AppCompatRadioButton rbTime15 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime15 == null) {
        break missingId;
      }

      id = R.id.rb_time_30;
      AppCompatRadioButton rbTime30 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime30 == null) {
        break missingId;
      }

      id = R.id.rb_time_60;
      AppCompatRadioButton rbTime60 = ViewBindings.findChildViewById(rootView, id);
      if (rbTime60 == null) {
        break missingId;
      }

      id = R.id.rb_time_awalys;
      AppCompatRadioButton rbTimeAwalys = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeAwalys == null) {
        break missingId;
      }

      id = R.id.rb_time_sys;
      AppCompatRadioButton rbTimeSys = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeSys == null) {
        break missingId;
      }

      id = R.id.rg_sys;
      RadioGroup rgSys = ViewBindings.findChildViewById(rootView, id);
      if (rgSys == null) {
        break missingId;
      }

      id = R.id.rg_time;
      RadioGroup rgTime = ViewBindings.findChildViewById(rootView, id);
      if (rgTime == null) {
        break missingId;
      }

      id = R.id.sw_bluetooth_chapter;
      SwitchButton swBluetoothChapter = ViewBindings.findChildViewById(rootView, id);
      if (swBluetoothChapter == null) {
        break missingId;
      }

      id = R.id.sw_click_next;
      SwitchButton swClickNext = ViewBindings.findChildViewById(rootView, id);
      if (swClickNext == null) {
        break missingId;
      }

      id = R.id.sw_navbar;
      SwitchButton swNavbar = ViewBindings.findChildViewById(rootView, id);
      if (swNavbar == null) {
        break missingId;
      }

      id = R.id.sw_roate;
      SwitchButton swRoate = ViewBindings.findChildViewById(rootView, id);
      if (swRoate == null) {
        break missingId;
      }

      id = R.id.sw_screen;
      SwitchButton swScreen = ViewBindings.findChildViewById(rootView, id);
      if (swScreen == null) {
        break missingId;
      }

      id = R.id.sw_soundx;
      SwitchButton swSoundx = ViewBindings.findChildViewById(rootView, id);
      if (swSoundx == null) {
        break missingId;
      }

      id = R.id.sw_statebar;
      SwitchButton swStatebar = ViewBindings.findChildViewById(rootView, id);
      if (swStatebar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast to LinearLayout comes
      // after them, so a wrong root type surfaces as ClassCastException rather than as the
      // missing-view error.
      return new NvActivityMoresettingBinding((LinearLayout) rootView, rbTime15, rbTime30, rbTime60,
          rbTimeAwalys, rbTimeSys, rgSys, rgTime, swBluetoothChapter, swClickNext, swNavbar,
          swRoate, swScreen, swSoundx, swStatebar, titleBarView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/sw_navbar, so the message identifies the absent view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
