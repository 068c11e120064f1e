package io.legado.app.base

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.xnovel.core.CoreBusEvent
import io.legado.app.xnovel.core.CoreInjectUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 弹窗基类：子类提供布局（onCreateView）与窗口样式（onStart），在 onFragmentCreated 中初始化
 */
abstract class BaseDialogFragment : DialogFragment() {

    val owner: Fragment
        get() = this

    /**
     * 是否注册事件总线，默认不注册
     */
    protected open fun supportEventBus(): Boolean = false

    /**
     * True for a dialog built from its caller's callbacks or views, which the fragment manager's
     * re-creation through the no-arg constructor cannot hand back: such a copy closes in onCreate.
     */
    protected open val closesWhenRecreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && closesWhenRecreated) dismissAllowingStateLoss()
        if (supportEventBus()) {
            CoreInjectUtil.registerEventBus(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is set before onFragmentCreated, so a subclass may still change it there.
        setBackgroundColor(view)
        onFragmentCreated(view, savedInstanceState)
        observeLiveBus()
    }

    /**
     * Gives the root view the theme's background colour; transparent dialogs override this with an
     * empty body.
     */
    open fun setBackgroundColor(view: View) {
        val typedValue = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.colorBackground, typedValue, true)) {
            view.setBackgroundColor(typedValue.data)
        }
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * 注册 LiveEventBus 观察者
     */
    open fun observeLiveBus() {
    }

    /**
     * Runs block on context (IO by default) within this dialog's lifecycleScope, so the task is
     * cancelled when the dialog is destroyed.
     */
    fun <T> execute(
        scope: CoroutineScope = lifecycleScope,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        return Coroutine.async(scope, context) { block() }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreInjectUtil.unregisterEventBus(this)
    }

    /**
     * Present so that a registered subclass always has at least one subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: CoreBusEvent) {
    }
}
