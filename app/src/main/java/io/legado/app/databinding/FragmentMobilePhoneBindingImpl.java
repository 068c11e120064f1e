/*
 * Concrete binding for fragment_mobile_phone. The constructor maps three views (root, button, edit
 * text) into slots 0 to 2 and creates one click callback. A 2-bit dirty mask drives rebinding: 0x1
 * marks a changed click variable and 0x2 a full invalidation. executeBindings takes and clears the
 * mask under a lock, and installs the button listener only on full invalidation. When the button
 * is tapped, the callback calls clickBindPhoneCode on the current click object if one is set.
 */
package io.legado.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.legado.app.R;
import io.legado.app.generated.callback.OnClickListener;
import io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment;
import io.legado.app.xnovel.work.utils.CustomBindAdapter;

public class FragmentMobilePhoneBindingImpl extends FragmentMobilePhoneBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps aced_mobile_phone to slot 2 of the bindings array; slots 0 and 1 are read by the
        // private constructor as the root LinearLayout and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aced_mobile_phone, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatButton mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set; the invalidateAll call in the constructor then replaces this with
     * exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentMobilePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 slots, matching indexes 0 to 2 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMobilePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange has nothing to track and
        // returns false.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[2]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (AppCompatButton) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 means a full rebind and makes the 0x1 bit
            // unneeded.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the click variable, the same value setClick passes to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (2 == variableId) {
            setClick((io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable UserActionMobilePhoneFragment.ProxyClick Click) {
        // The field is written before the lock is taken; the tap callback reads mClick directly,
        // so a new value takes effect on the next tap.
        this.mClick = Click;
        synchronized(this) {
            // ORs 0x1 so a pending 0x2 from invalidateAll is kept rather than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setClick during this pass sets a fresh bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment.ProxyClick click = mClick;
        // Only a full invalidation (0x2) installs the button listener; a setClick alone (0x1)
        // leaves it as is, since the callback looks up mClick each time it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindAdapter.setViewOnClick(this.mboundView1, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same object; while click
        // is null a tap does nothing.
        io.legado.app.xnovel.work.ui.fragments.user.UserActionMobilePhoneFragment.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.clickBindPhoneCode();
        }
    }
}
