/*
 * Wires the phone-code layout's two buttons to the ProxyClick held in mClick. The constructor maps
 * five views out of the root, keeps two OnClickListener callbacks with source ids 1 and 2, and
 * calls invalidateAll so the first executeBindings run attaches them. Dirty bits in mDirtyFlags
 * are read and written under synchronized(this): 0x1 records a new click variable and 0x2 a full
 * refresh. _internalCallbackOnClick reads mClick at tap time, so replacing the handler takes
 * effect without attaching the listeners again.
 */
package io.legado.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.legado.app.R;
import io.legado.app.generated.callback.OnClickListener;
import io.legado.app.xnovel.work.utils.CustomBindAdapter;

public class FragmentMobilePhoneCodeBindingImpl extends FragmentMobilePhoneCodeBinding implements io.legado.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // aced_code and tv_content go to slots 3 and 4 of the five-slot bindings array; slots 0 to
        // 2 hold the root layout and the two buttons, as the constructor's casts show.
        sViewsWithIds.put(R.id.aced_code, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    /**
     * Source id 2, which routes to onSendCode; it is attached to mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 1, which routes to userSms; it is attached to btnSendCode.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentMobilePhoneCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the highest slot used (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMobilePhoneCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.btnSendCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Sets the 0x2 bit, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 bit is dropped; executeBindings acts
                // only on 0x2 in any case.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as 0x1 left by setClick, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the click variable. Any other id returns false, which tells the caller the
        // variable was not handled.
        if (2 == variableId) {
            setClick((io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks the click as changed. executeBindings only acts on 0x2, so the listeners stay
            // in place and pick up the new mClick when a button is tapped.
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 2, the same id setVariable maps to click.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields tracked (local field count 0), no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setClick that lands during
            // this run is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment.ProxyClick click = mClick;
        // Only a full refresh (0x2, set by invalidateAll) attaches the listeners; a setClick alone
        // (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            CustomBindAdapter.setViewOnClick(this.btnSendCode, mCallback2);
            CustomBindAdapter.setViewOnClick(this.mboundView2, mCallback3);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once into a local, so a concurrent setClick cannot null it between the
        // check and the call.
        io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneCodeFragment.ProxyClick click = mClick;

        clickJavaLangObjectNull = (click) != (null);
        // A tap on btnSendCode arrives with sourceId 1 and calls userSms, and a tap on mboundView2
        // arrives with 2 and calls onSendCode. If click is null, either tap does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                if (clickJavaLangObjectNull) {
                    // click.userSms()
                    click.userSms();
                }
                break;
            }
            case 2: {
                // click != null
                if (clickJavaLangObjectNull) {
                    // click.onSendCode()
                    click.onSendCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
