/*
 * Binds the withdrawal record list, a FrameLayout root with a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree, and bind resolves the list and then the refresh
 * layout, throwing with the name of the first one missing. Both fields are set whenever a binding
 * exists.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

/**
 * Binding for R.layout.nv_fragment_bankaction_tixian. Withdrawal record list
 * (BankTixianlogFragment), with load-more.
 */
public final class NvFragmentBankactionTixianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private NvFragmentBankactionTixianBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentBankactionTixianBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentBankactionTixianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams. The explicit addView attaches and fails if a true
    // flag comes with a null parent.
    View root = inflater.inflate(R.layout.nv_fragment_bankaction_tixian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentBankactionTixianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both lookups search from the FrameLayout root, so recyclerview is found even when it is
      // nested inside smart_refresh_layout.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // If recyclerview is found but this view is absent, id now holds smart_refresh_layout and
      // the message names it.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root type throws ClassCastException.
      return new NvFragmentBankactionTixianBinding((FrameLayout) rootView, recyclerview,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
