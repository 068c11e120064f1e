/*
 * One-line setup calls for pages: ARouter parameter injection, ImmersionBar bar styling, and
 * EventBus registration that checks isRegistered first so repeats do nothing.
 */
package io.legado.app.xnovel.core

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.R
import org.greenrobot.eventbus.EventBus

/**
 * 页面基类的初始化：ARouter 参数注入、沉浸式状态栏、事件总线注册
 */
object CoreInjectUtil {

    fun injectComponentARouter(target: Any) {
        ARouter.getInstance().inject(target)
    }

    fun registerImmersionBar(activity: Activity, stateBarTextColorIsBlack: Boolean, keyboardEnable: Boolean) {
        // Navigation bar icons are always dark; only the status bar font follows
        // stateBarTextColorIsBlack, and init() applies it all.
        ImmersionBar.with(activity)
            .navigationBarColor(R.color.color_novelBase_navigationBarColor)
            .statusBarDarkFont(stateBarTextColorIsBlack)
            .navigationBarDarkIcon(true)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    /**
     * Registering twice is skipped, so callers need not track whether they are registered.
     */
    fun registerEventBus(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregisterEventBus(subscriber: Any) {
        // Skipped when not registered, so teardown may call it even if registration never
        // happened.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
