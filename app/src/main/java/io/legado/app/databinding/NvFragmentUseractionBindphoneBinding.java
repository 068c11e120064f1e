/*
 * Declares the typed binding for the nv_fragment_useraction_bindphone layout: two view references
 * handed in by the subclass constructor, four bindable variables, and static factories. The
 * variable setters are abstract, so the concrete subclass decides how a change is recorded and
 * when views are refreshed; the getters only return the last stored value, which is null until
 * set. The factories without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the overloads that take one. Those overloads then either inflate the layout through
 * inflateInternal or attach to an already inflated view through bind. Callers obtain a binding
 * from inflate or bind, then set the variables on it.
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
import io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment;

public abstract class NvFragmentUseractionBindphoneBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnBonus;
    @NonNull
    public final TextView tvAwardAmount;

    /**
     * Each of these four fields is written by the matching abstract setter and read back by its
     * getter; a null Boolean here is later treated as false when views are updated.
     */
    @Bindable
    protected String mAwardAmountContent;
    @Bindable
    protected Boolean mIsPoneBind;
    @Bindable
    protected UserActionBindphoneFragment.ProxyClick mClick;
    @Bindable
    protected Boolean mIsBonus;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the two views are picked out of the
     * mapped layout by the subclass and kept as final public references.
     */
    protected NvFragmentUseractionBindphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnBonus, TextView tvAwardAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBonus = btnBonus;
        this.tvAwardAmount = tvAwardAmount;
    }

    /**
     * Abstract so the implementation can mark its own dirty bit and schedule a rebind along with
     * storing the value.
     */
    public abstract void setAwardAmountContent(@Nullable String AwardAmountContent);

    @Nullable
    public String getAwardAmountContent() {
        return mAwardAmountContent;
    }

    public abstract void setIsPoneBind(@Nullable Boolean IsPoneBind);

    @Nullable
    public Boolean getIsPoneBind() {
        return mIsPoneBind;
    }

    public abstract void setClick(@Nullable UserActionBindphoneFragment.ProxyClick Click);

    @Nullable
    public UserActionBindphoneFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setIsBonus(@Nullable Boolean IsBonus);

    @Nullable
    public Boolean getIsBonus() {
        return mIsBonus;
    }

    @NonNull
    public static NvFragmentUseractionBindphoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NvFragmentUseractionBindphoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a plain ViewDataBinding for this layout id; the cast relies on
        // that layout being bound to this class.
        return (NvFragmentUseractionBindphoneBinding)inflateInternal(inflater, R.layout.nv_fragment_useraction_bindphone, root, attachToRoot, component);
    }

    @NonNull
    public static NvFragmentUseractionBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NvFragmentUseractionBindphoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent, null is passed as root and attachToRoot is false, so the inflated view
        // is left detached.
        return (NvFragmentUseractionBindphoneBinding)inflateInternal(inflater, R.layout.nv_fragment_useraction_bindphone, null, false, component);
    }

    public static NvFragmentUseractionBindphoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NvFragmentUseractionBindphoneBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Unlike inflate, this wraps a view that already holds this layout instead of inflating a
        // new one.
        return (NvFragmentUseractionBindphoneBinding)bind(component, view, R.layout.nv_fragment_useraction_bindphone);
    }
}
