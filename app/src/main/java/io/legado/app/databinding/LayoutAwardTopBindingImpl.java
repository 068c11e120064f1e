/*
 * Implements the award-top binding by recording which variables changed in a bit mask and applying
 * only the matching view updates when executeBindings runs. Each setter stores its value, sets its
 * flag, notifies listeners with the variable's id and requests a rebind; setVariable routes the
 * same ids to those setters. The constructor maps the layout's six views once, then calls
 * invalidateAll so the first pass applies every variable.
 */
package io.legado.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.legado.app.R;

public class LayoutAwardTopBindingImpl extends LayoutAwardTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives btnBonus, which no bound expression updates, slot 5 of the six-slot array built in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnBonus, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public LayoutAwardTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once into six slots, which the private constructor
        // then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutAwardTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes btnBonus and slot 1 tvAwardAmount; zero local fields are passed,
        // consistent with onFieldChange reporting no change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAwardAmount.setTag(null);
        setRootTag(root);
        // Forces a first full pass, since no setter has run yet and every view still shows its
        // layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only flag 3 is set, and every mask tested in
                // executeBindings includes it, so all three view groups are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 3 and 4 are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller learns this layout has no such variable.
        if (1 == variableId) {
            setAwardAmountContent((String) variable);
        }
        else if (3 == variableId) {
            setIsBind((Boolean) variable);
        }
        else if (4 == variableId) {
            setIsBonus((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAwardAmountContent(@Nullable String AwardAmountContent) {
        this.mAwardAmountContent = AwardAmountContent;
        // Sets only this variable's bit, so the next pass touches just the views that depend on
        // it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIsBind(@Nullable Boolean IsBind) {
        this.mIsBind = IsBind;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsBonus(@Nullable Boolean IsBonus) {
        this.mIsBonus = IsBonus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter called after this point marks
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String awardAmountContent = mAwardAmountContent;
        java.lang.Boolean isBind = mIsBind;
        java.lang.Boolean isBonus = mIsBonus;
        int isBindViewGONEViewVISIBLE = 0;
        int isBonusViewVISIBLEViewGONE = 0;

        // 0xa is flag 1 or flag 3, meaning a setIsBind call or a full invalidation. For example,
        // after only setIsBind(true) the mask is 0x2: this branch runs and hides mboundView2 and
        // mboundView3. Because 0x2 & 0xc and 0x2 & 0x9 are zero, the other views are left as they
        // were.
        if ((dirtyFlags & 0xaL) != 0) {
                // a null isBind counts as false
                isBindViewGONEViewVISIBLE = ((safeUnbox(isBind)) ? (View.GONE) : (View.VISIBLE));
        }
        // This is the opposite sense to isBind: true shows mboundView4, while false or null hides
        // it.
        if ((dirtyFlags & 0xcL) != 0) {
                // a null isBonus counts as false
                isBonusViewVISIBLEViewGONE = ((safeUnbox(isBonus)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setVisibility(isBindViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isBindViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView4.setVisibility(isBonusViewVISIBLEViewGONE);
        }
        // 0x9 covers flag 0 and flag 3, so the amount text changes only after
        // setAwardAmountContent or a full pass.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardAmount, awardAmountContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): awardAmountContent
        flag 1 (0x2L): isBind
        flag 2 (0x4L): isBonus
        flag 3 (0x8L): null
    flag mapping end*/
}
