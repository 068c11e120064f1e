/*
 * Wraps the book-list page layout of the book city, holding the create button, the channel and sex
 * radio groups and the pager. bind looks up the four children by id in alphabetical order and
 * builds the binding only when all are present; otherwise it throws and names the first missing
 * id. Both inflate overloads finish by calling bind on the inflated root, so a binding from either
 * path has been checked the same way.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_sc_shudan. Book-list page of the book city: sex switch (button
 * tags 1 and 2) with the create button, channel radios in page order, and the channel pager.
 */
public final class NvFragmentScShudanBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView createShudan;

  @NonNull
  public final RadioGroup groupChannel;

  @NonNull
  public final RadioGroup groupSex;

  @NonNull
  public final ViewPager viewpager;

  private NvFragmentScShudanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView createShudan, @NonNull RadioGroup groupChannel,
      @NonNull RadioGroup groupSex, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.createShudan = createShudan;
    this.groupChannel = groupChannel;
    this.groupSex = groupSex;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentScShudanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentScShudanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflation and done after it, so a caller passing attachToParent
    // true must also pass a parent.
    View root = inflater.inflate(R.layout.nv_fragment_sc_shudan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentScShudanBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.create_shudan;
      AppCompatTextView createShudan = ViewBindings.findChildViewById(rootView, id);
      if (createShudan == null) {
        break missingId;
      }

      id = R.id.group_channel;
      RadioGroup groupChannel = ViewBindings.findChildViewById(rootView, id);
      if (groupChannel == null) {
        break missingId;
      }

      // The radio buttons inside the groups are not bound individually; callers reach them through
      // groupChannel and groupSex.
      id = R.id.group_sex;
      RadioGroup groupSex = ViewBindings.findChildViewById(rootView, id);
      if (groupSex == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, after all four children exist, so a wrong root type gives
      // ClassCastException rather than the missing-view message.
      return new NvFragmentScShudanBinding((LinearLayout) rootView, createShudan, groupChannel,
          groupSex, viewpager);
    }
    // getResourceName maps the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
