/*
 * Keeps four bound values in sync with the bind-phone screen's views through a bit mask of pending
 * changes. The constructor pulls nine views out of the root, clears their tags, creates two click
 * callbacks, and invalidates everything. Each setter stores its value, ORs its own bit into
 * mDirtyFlags, notifies the property id and requests a rebind. executeBindings later takes and
 * clears the mask under the lock and touches only views whose inputs changed. Clicks come back
 * through _internalCallbackOnClick, which reads the current mClick at click time. Every access to
 * mDirtyFlags is made while holding this object's monitor.
 */
package io.legado.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.legado.app.xnovel.work.utils.CustomBindAdapter;

public class NvFragmentUseractionBindphoneBindingImpl extends NvFragmentUseractionBindphoneBinding implements io.legado.app.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id lookup when it
     * collects the bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Both callbacks are created once in the constructor and never replaced; they route to
     * _internalCallbackOnClick with their source id.
     */
    private final android.view.View.OnClickListener mCallback4;

    public NvFragmentUseractionBindphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array mapBindings fills; the private constructor then picks views
        // out of it by index, for example slot 4 for btnBonus and slot 1 for tvAwardAmount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NvFragmentUseractionBindphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has located the bound views, the tags that marked them in the layout
        // are cleared.
        this.btnBonus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAwardAmount.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback5 = new io.legado.app.generated.callback.OnClickListener(this, 2);
        mCallback4 = new io.legado.app.generated.callback.OnClickListener(this, 1);
        // Invalidate all binding expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x10 bit is set, but every mask tested in executeBindings (0x12, 0x18,
                // 0x11, 0x10) includes it, so the next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits stay set from the time a setter runs until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match those each setter passes to notifyPropertyChanged: 1 award text, 5
        // IsPoneBind, 2 click, 4 IsBonus. Any other id returns false without a change, and a value
        // of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setAwardAmountContent((String) variable);
        }
        else if (5 == variableId) {
            setIsPoneBind((Boolean) variable);
        }
        else if (2 == variableId) {
            setClick((io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment.ProxyClick) variable);
        }
        else if (4 == variableId) {
            setIsBonus((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAwardAmountContent(@Nullable String AwardAmountContent) {
        this.mAwardAmountContent = AwardAmountContent;
        synchronized(this) {
            // Bit 0x1 is only tested through the 0x11 mask, which updates tvAwardAmount's text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setIsPoneBind(@Nullable Boolean IsPoneBind) {
        this.mIsPoneBind = IsPoneBind;
        synchronized(this) {
            // Bit 0x2 is tested through the 0x12 mask, which drives the visibility of mboundView2,
            // 3, 6, 7 and 8.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setClick(@Nullable io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a new click handler causes no view update;
            // it takes effect because the callbacks read mClick when clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsBonus(@Nullable Boolean IsBonus) {
        this.mIsBonus = IsBonus;
        synchronized(this) {
            // Bit 0x8 is tested through the 0x18 mask, which drives mboundView5's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered this is never asked to react to a field, so it reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter running during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once, so every view in this pass sees the same values even if a setter
        // runs meanwhile.
        java.lang.String awardAmountContent = mAwardAmountContent;
        java.lang.Boolean isPoneBind = mIsPoneBind;
        java.lang.Boolean isBonus = mIsBonus;
        boolean isPoneBindInt1 = false;
        boolean isBonusInt3 = false;
        int isPoneBindInt1Visibility2 = 0;
        int isPoneBindInt1Visibility1Visibility = 0;
        int isBonusInt3Visibility = 0;

        // safeUnbox turns null into false. With isPoneBind true, mboundView2, 3 and 8 become GONE
        // and 6 and 7 VISIBLE; with false or null, the reverse.
        if ((dirtyFlags & 0x12L) != 0) {

                // read isPoneBind
                isPoneBindInt1 = androidx.databinding.ViewDataBinding.safeUnbox(isPoneBind);
            if((dirtyFlags & 0x12L) != 0) {
                if(isPoneBindInt1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isPoneBind) ? View.GONE : View.VISIBLE
                isPoneBindInt1Visibility2 = ((isPoneBindInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isPoneBind) ? View.VISIBLE : View.GONE
                isPoneBindInt1Visibility1Visibility = ((isPoneBindInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With isBonus true, mboundView5 becomes VISIBLE; with false or null it becomes GONE.
        if ((dirtyFlags & 0x18L) != 0) {

                // read isBonus
                isBonusInt3 = androidx.databinding.ViewDataBinding.safeUnbox(isBonus);
            if((dirtyFlags & 0x18L) != 0) {
                if(isBonusInt3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isBonus) ? View.VISIBLE : View.GONE
                isBonusInt3Visibility = ((isBonusInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only when the invalidate-all bit is set, because the callback
        // objects themselves never change.
        if ((dirtyFlags & 0x10L) != 0) {

            CustomBindAdapter.setViewOnClick(this.btnBonus, mCallback4);
            CustomBindAdapter.setViewOnClick(this.mboundView8, mCallback5);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView5.setVisibility(isBonusInt3Visibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView2.setVisibility(isPoneBindInt1Visibility2);
            this.mboundView3.setVisibility(isPoneBindInt1Visibility2);
            this.mboundView6.setVisibility(isPoneBindInt1Visibility1Visibility);
            this.mboundView7.setVisibility(isPoneBindInt1Visibility1Visibility);
            this.mboundView8.setVisibility(isPoneBindInt1Visibility2);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs when the award text changes or on a full refresh; a null value is passed on to
            // the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwardAmount, awardAmountContent);
        }
    }
    /**
     * If mClick is null when the view is clicked, the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.circleWalletGetBonus();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                io.legado.app.xnovel.work.ui.fragments.user.UserActionBindphoneFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickBindPhone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
