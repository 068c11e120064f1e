/*
 * Holds typed references to the phone-code layout's edit field, send button and content text,
 * along with a bindable ProxyClick handler. Each static inflate and bind method resolves to
 * R.layout.fragment_mobile_phone_code through ViewDataBinding. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setClick,
 * which stores the handler in mClick and schedules a rebind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.legado.app.R;
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment;

public abstract class FragmentMobilePhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText acedCode;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final TextView tvContent;

  /**
   * Read by getClick and assigned by the subclass's setClick; it may be null, and then button taps
   * do nothing.
   */
  @Bindable
  protected UserActionMobilePhoneCodeFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass
   * passes 0.
   */
  protected FragmentMobilePhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText acedCode, AppCompatButton btnSendCode, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acedCode = acedCode;
    this.btnSendCode = btnSendCode;
    this.tvContent = tvContent;
  }

  public abstract void setClick(@Nullable UserActionMobilePhoneCodeFragment.ProxyClick click);

  @Nullable
  public UserActionMobilePhoneCodeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMobilePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the base class, with root and attachToRoot keeping their usual
    // LayoutInflater meaning.
    return ViewDataBinding.<FragmentMobilePhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_mobile_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobilePhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobilePhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller has to add the returned root
    // itself.
    return ViewDataBinding.<FragmentMobilePhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_mobile_phone_code, null, false, component);
  }

  public static FragmentMobilePhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobilePhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's bind result; the view must have been inflated from this layout.
    return (FragmentMobilePhoneCodeBinding)bind(component, view, R.layout.fragment_mobile_phone_code);
  }
}
