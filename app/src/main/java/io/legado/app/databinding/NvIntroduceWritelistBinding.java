/*
 * Gives typed access to the views of the author's other books block, so callers read fields
 * instead of looking views up again. Both inflate overloads end in bind, which looks up each
 * required child id in a fixed order. It then either builds the binding or throws, naming the
 * first id it could not find. Every field is set once in the private constructor, so a binding
 * stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_introduce_writelist. Author's other books block of the book detail page:
 * title, count segment, list and the more/less toggle.
 */
public final class NvIntroduceWritelistBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView moreBookIcon;

  @NonNull
  public final LinearLayout moreBookLayout;

  @NonNull
  public final AppCompatTextView moreBookTitle;

  @NonNull
  public final AppCompatTextView segment;

  @NonNull
  public final LinearLayout segmentLl;

  @NonNull
  public final RecyclerView writeRecycleview;

  @NonNull
  public final AppCompatTextView writeTitle;

  private NvIntroduceWritelistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreBookIcon, @NonNull LinearLayout moreBookLayout,
      @NonNull AppCompatTextView moreBookTitle, @NonNull AppCompatTextView segment,
      @NonNull LinearLayout segmentLl, @NonNull RecyclerView writeRecycleview,
      @NonNull AppCompatTextView writeTitle) {
    this.rootView = rootView;
    this.moreBookIcon = moreBookIcon;
    this.moreBookLayout = moreBookLayout;
    this.moreBookTitle = moreBookTitle;
    this.segment = segment;
    this.segmentLl = segmentLl;
    this.writeRecycleview = writeRecycleview;
    this.writeTitle = writeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvIntroduceWritelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes have no container to build params
    // from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvIntroduceWritelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies LayoutParams; attaching is done by
    // addView below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.nv_introduce_writelist, parent, false);
    if (attachToParent) {
      // The parent is nullable, but this line dereferences it, so passing true with a null parent
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvIntroduceWritelistBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and the success path
    // returns from inside it.
    missingId: {
      id = R.id.more_book_icon;
      AppCompatImageView moreBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreBookIcon == null) {
        break missingId;
      }

      id = R.id.more_book_layout;
      LinearLayout moreBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreBookLayout == null) {
        break missingId;
      }

      id = R.id.more_book_title;
      AppCompatTextView moreBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreBookTitle == null) {
        break missingId;
      }

      id = R.id.segment;
      AppCompatTextView segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.segment_ll;
      LinearLayout segmentLl = ViewBindings.findChildViewById(rootView, id);
      if (segmentLl == null) {
        break missingId;
      }

      id = R.id.write_recycleview;
      RecyclerView writeRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (writeRecycleview == null) {
        break missingId;
      }

      id = R.id.write_title;
      AppCompatTextView writeTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when every child is found.
      return new NvIntroduceWritelistBinding((LinearLayout) rootView, moreBookIcon, moreBookLayout,
          moreBookTitle, segment, segmentLl, writeRecycleview, writeTitle);
    }
    // Turns the numeric id into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
