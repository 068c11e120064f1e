/*
 * Abstract data-binding type for fragment_mobile_phone. It exposes the AppCompatEditText and a
 * bindable click variable of type ProxyClick, which getClick reads. Setting the variable and
 * reacting to it are left to the subclass, FragmentMobilePhoneBindingImpl. Every inflate and bind
 * overload goes through ViewDataBinding using DataBindingUtil's default component unless one is
 * passed in; the overloads that take a component are marked deprecated.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment;

public abstract class FragmentMobilePhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText acedMobilePhone;

  /**
   * Written only by setClick in the subclass and read by getClick and the click callback; null is
   * allowed.
   */
  @Bindable
  protected UserActionMobilePhoneFragment.ProxyClick mClick;

  /**
   * Protected, so instances are created by the subclass, passing the edit text it pulled out of
   * the mapped views.
   */
  protected FragmentMobilePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText acedMobilePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acedMobilePhone = acedMobilePhone;
  }

  /**
   * Abstract so the implementation can mark its dirty flags and request a rebind whenever the
   * click target changes.
   */
  public abstract void setClick(@Nullable UserActionMobilePhoneFragment.ProxyClick click);

  @Nullable
  public UserActionMobilePhoneFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mobile_phone through inflateInternal, which also handles attaching to root
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentMobilePhoneBinding>inflateInternal(inflater, R.layout.fragment_mobile_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; the root is inflated without a parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMobilePhoneBinding>inflateInternal(inflater, R.layout.fragment_mobile_phone, null, false, component);
  }

  /**
   * Binds an already-inflated view with the default component.
   */
  public static FragmentMobilePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobilePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the base class can build the binding for that layout; the result is
    // cast to this type.
    return (FragmentMobilePhoneBinding)bind(component, view, R.layout.fragment_mobile_phone);
  }
}
