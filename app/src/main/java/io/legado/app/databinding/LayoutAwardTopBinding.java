/*
 * Declares the data-binding contract for the layout_award_top layout: two public views, btnBonus
 * and tvAwardAmount, plus three bindable variables whose setters a concrete subclass implements.
 * Every static factory routes to ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_award_top. Each uses DataBindingUtil's default component unless a component is
 * given. The getters only return the last value a setter stored, so they are null until that
 * setter runs.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.legado.app.R;

public abstract class LayoutAwardTopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBonus;

  @NonNull
  public final TextView tvAwardAmount;

  /**
   * Read by the subclass when it rebinds; protected so the subclass's setters can assign them
   * before scheduling a rebind.
   */
  @Bindable
  protected String mAwardAmountContent;

  @Bindable
  protected Boolean mIsBind;

  @Bindable
  protected Boolean mIsBonus;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; LayoutAwardTopBindingImpl passes
   * zero.
   */
  protected LayoutAwardTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBonus, TextView tvAwardAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBonus = btnBonus;
    this.tvAwardAmount = tvAwardAmount;
  }

  public abstract void setAwardAmountContent(@Nullable String awardAmountContent);

  @Nullable
  public String getAwardAmountContent() {
    return mAwardAmountContent;
  }

  public abstract void setIsBind(@Nullable Boolean isBind);

  @Nullable
  public Boolean getIsBind() {
    return mIsBind;
  }

  public abstract void setIsBonus(@Nullable Boolean isBonus);

  @Nullable
  public Boolean getIsBonus() {
    return mIsBonus;
  }

  /**
   * Uses the default component; passing a parent while attachToRoot is false still lets the
   * inflater create matching layout params.
   */
  @NonNull
  public static LayoutAwardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAwardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAwardTopBinding>inflateInternal(inflater, R.layout.layout_award_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAwardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAwardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAwardTopBinding>inflateInternal(inflater, R.layout.layout_award_top, null, false, component);
  }

  /**
   * Binds a view that was inflated elsewhere from layout_award_top, keyed on that layout id.
   */
  public static LayoutAwardTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAwardTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAwardTopBinding)bind(component, view, R.layout.layout_award_top);
  }
}
