/*
 * Holds a comment block under a LinearLayout root: a list for comments and a text view named
 * writeComment. inflate produces the tree and delegates to bind. bind checks rv_comments and then
 * write_comment, throws on the first one absent, and otherwise returns the binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * Binding for R.layout.novel_shudan_introduce_commment. Comment block of the book-list detail page:
 * header with the write button, then the comments.
 */
public final class NovelShudanIntroduceCommmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final AppCompatTextView writeComment;

  private NovelShudanIntroduceCommmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvComments, @NonNull AppCompatTextView writeComment) {
    this.rootView = rootView;
    this.rvComments = rvComments;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelShudanIntroduceCommmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must not
   * be null in that case.
   */
  @NonNull
  public static NovelShudanIntroduceCommmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.novel_shudan_introduce_commment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants, so the two views are found however deeply the layout
   * nests them.
   */
  @NonNull
  public static NovelShudanIntroduceCommmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      // This is reached only once rv_comments has been found, so a layout missing both views
      // reports rv_comments.
      id = R.id.write_comment;
      AppCompatTextView writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      return new NovelShudanIntroduceCommmentBinding((LinearLayout) rootView, rvComments,
          writeComment);
    }
    // id names whichever lookup failed, for example R.id.write_comment when only the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
