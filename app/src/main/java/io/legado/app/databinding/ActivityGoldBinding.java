/*
 * Binds the activity_gold layout under a ConstraintLayout root. Its three included sub-layouts are
 * wrapped in their own binding classes, and its SmartRefreshLayout is exposed directly. bind
 * resolves the includes in order, binding each one as soon as it is found, and throws naming the
 * first missing id. The inflate methods only create the tree and delegate to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.legado.app.R;

public final class ActivityGoldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final NvFlLayoutCoinBinding includeFlCoin;
    @NonNull
    public final NvFlLayoutDiscuzBinding includeFlDis;
    @NonNull
    public final NvFlLayoutGiftBinding includeFlGift;
    /**
     * Unlike the other fields, this is not looked up by id. bind fills it with the same root
     * object that getRoot returns, so both references point to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private ActivityGoldBinding(@NonNull ConstraintLayout rootView_,
                                @NonNull NvFlLayoutCoinBinding includeFlCoin, @NonNull NvFlLayoutDiscuzBinding includeFlDis,
                                @NonNull NvFlLayoutGiftBinding includeFlGift, @NonNull ConstraintLayout rootView,
                                @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView_ = rootView_;
        this.includeFlCoin = includeFlCoin;
        this.includeFlDis = includeFlDis;
        this.includeFlGift = includeFlGift;
        this.rootView = rootView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The inflater itself never attaches, so the
     * root is added at most once.
     */
    @NonNull
    public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_fl_coin;
            View includeFlCoin = ViewBindings.findChildViewById(rootView, id);
            if (includeFlCoin != null) {
                // The include is converted to its NvFlLayoutCoinBinding at once, so a failure
                // inside that call happens before the later ids are checked.
                NvFlLayoutCoinBinding bindingFlCoin = NvFlLayoutCoinBinding.bind(includeFlCoin);
                id = R.id.include_fl_dis;
                View includeFlDis = ViewBindings.findChildViewById(rootView, id);
                if (includeFlDis != null) {
                    NvFlLayoutDiscuzBinding bindingFlDis = NvFlLayoutDiscuzBinding.bind(includeFlDis);
                    id = R.id.include_fl_gift;
                    View includeFlGift = ViewBindings.findChildViewById(rootView, id);
                    if (includeFlGift != null) {
                        NvFlLayoutGiftBinding bindingFlGift = NvFlLayoutGiftBinding.bind(includeFlGift);
                        // Casting here means a root that is not a ConstraintLayout fails with
                        // ClassCastException before smart_refresh_layout is even looked up.
                        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                        id = R.id.smart_refresh_layout;
                        SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                        if (smartRefreshLayout != null) {
                            return new ActivityGoldBinding((ConstraintLayout) rootView, bindingFlCoin,
                                    bindingFlDis, bindingFlGift, rootView2, smartRefreshLayout);
                        }
                    }
                }
            }
        }
        // id still holds whichever of include_fl_coin, include_fl_dis, include_fl_gift or
        // smart_refresh_layout failed, and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
