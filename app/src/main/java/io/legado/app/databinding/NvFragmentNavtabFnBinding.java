/*
 * Binds the nv_fragment_navtab_fn layout, whose RelativeLayout root holds a FragmentContainerView,
 * a DichotomySwitch and a NovelActionBar, to final public fields. The inflate overloads create the
 * view tree and hand it to bind, which resolves the three ids in order and throws as soon as one
 * is absent, so a caller never receives a half-filled binding.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch;
import io.legado.app.xnovel.work.ui.widgets.NovelActionBar;

public final class NvFragmentNavtabFnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final DichotomySwitch switchBookType;

  @NonNull
  public final NovelActionBar titleBarView;

  private NvFragmentNavtabFnBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull DichotomySwitch switchBookType, @NonNull NovelActionBar titleBarView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.switchBookType = switchBookType;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvFragmentNavtabFnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; to be shown, getRoot() must be
    // added to a container elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvFragmentNavtabFnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nv_fragment_navtab_fn, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, because inflate was told not to attach; with
      // attachToParent true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvFragmentNavtabFnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.switch_book_type;
      DichotomySwitch switchBookType = ViewBindings.findChildViewById(rootView, id);
      if (switchBookType == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      NovelActionBar titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new NvFragmentNavtabFnBinding((RelativeLayout) rootView, fragmentContainerView,
          switchBookType, titleBarView);
    }
    // Reached only through a break, so id holds the first lookup that failed; for example, a
    // layout lacking switch_book_type reports that name even if title_bar_view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
