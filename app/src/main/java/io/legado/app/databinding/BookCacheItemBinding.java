/*
 * Binds the book_cache_item layout, with a ConstraintLayout root, to six typed views, including a
 * nested RecyclerView. inflate expands the layout and passes its root to bind. bind resolves the
 * ids in a fixed order and constructs the binding only when all six exist. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;

import io.legado.app.R;

/**
 * Each instance wraps one inflated copy of the layout, so several copies need one binding each,
 * each with its own set of views.
 */
public final class BookCacheItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookCacheItem;

  @NonNull
  public final RecyclerView rvBookCacheItem;

  @NonNull
  public final RoundTextView tvBookCacheItemClear;

  @NonNull
  public final RoundTextView tvBookCacheItemExpand;

  @NonNull
  public final TextView tvBookCacheItemName;

  @NonNull
  public final TextView tvBookCacheItemSize;

  private BookCacheItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBookCacheItem, @NonNull RecyclerView rvBookCacheItem,
      @NonNull RoundTextView tvBookCacheItemClear, @NonNull RoundTextView tvBookCacheItemExpand,
      @NonNull TextView tvBookCacheItemName, @NonNull TextView tvBookCacheItemSize) {
    this.rootView = rootView;
    this.ivBookCacheItem = ivBookCacheItem;
    this.rvBookCacheItem = rvBookCacheItem;
    this.tvBookCacheItemClear = tvBookCacheItemClear;
    this.tvBookCacheItemExpand = tvBookCacheItemExpand;
    this.tvBookCacheItemName = tvBookCacheItemName;
    this.tvBookCacheItemSize = tvBookCacheItemSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCacheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated item view, not the parent, reaches bind. The parent
    // is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.book_cache_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCacheItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id set to that lookup. Example: if the image and list are
    // found but tv_book_cache_item_clear is not, the message names tv_book_cache_item_clear.
    missingId: {
      id = R.id.iv_book_cache_item;
      ImageView ivBookCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCacheItem == null) {
        break missingId;
      }

      // Only presence and type are checked here. An adapter or layout manager for this
      // RecyclerView is not set by the binding.
      id = R.id.rv_book_cache_item;
      RecyclerView rvBookCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (rvBookCacheItem == null) {
        break missingId;
      }

      id = R.id.tv_book_cache_item_clear;
      RoundTextView tvBookCacheItemClear = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCacheItemClear == null) {
        break missingId;
      }

      id = R.id.tv_book_cache_item_expand;
      RoundTextView tvBookCacheItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCacheItemExpand == null) {
        break missingId;
      }

      id = R.id.tv_book_cache_item_name;
      TextView tvBookCacheItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCacheItemName == null) {
        break missingId;
      }

      id = R.id.tv_book_cache_item_size;
      TextView tvBookCacheItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCacheItemSize == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise a ClassCastException
      // is thrown, even though every child was found.
      return new BookCacheItemBinding((ConstraintLayout) rootView, ivBookCacheItem, rvBookCacheItem,
          tvBookCacheItemClear, tvBookCacheItemExpand, tvBookCacheItemName, tvBookCacheItemSize);
    }
    // id is the last lookup attempted, which is the one that returned null. Its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
