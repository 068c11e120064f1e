/*
 * Holds typed references to the views of the feed_list_item_layout resource, so callers don't need
 * repeated findViewById calls. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up six required children by ID and builds an instance only when every one is found.
 * At the first missing child the lookups stop and a NullPointerException naming that ID is thrown.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

public final class FeedListItemLayoutBinding implements ViewBinding {
  /**
   * The inflated top view returned by getRoot; private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clFeedItem;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  /**
   * Typed as a CheckedTextView, so if the layout gives this ID a plain TextView, bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CheckedTextView textView35;

  @NonNull
  public final TextView textView41;

  private FeedListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clFeedItem, @NonNull ImageView imageView6,
      @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull CheckedTextView textView35, @NonNull TextView textView41) {
    this.rootView = rootView;
    this.clFeedItem = clFeedItem;
    this.imageView6 = imageView6;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView41 = textView41;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_* attributes have no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the parent still supplies layout params during
    // inflation; attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feed_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.cl_feed_item;
      RelativeLayout clFeedItem = ViewBindings.findChildViewById(rootView, id);
      if (clFeedItem == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      CheckedTextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FeedListItemLayoutBinding((RelativeLayout) rootView, clFeedItem, imageView6,
          textView33, textView34, textView35, textView41);
    }
    // Reached only by a break, so id is the first child that was missing, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
