package io.legado.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.xnovel.work.ui.kts.setDialogBottomShow
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 弹窗基类：子类提供布局、显示样式、动画与沉浸式开关
 */
abstract class XSDialogFragment : DialogFragment() {

    val owner: Fragment
        get() = this

    /**
     * 弹窗布局
     */
    abstract fun getLayout(): Int

    /**
     * 弹窗显示样式
     * 1：透明覆盖全屏
     * 2：半透明覆盖全屏
     * 其他：底部显示
     */
    abstract fun getShowStatus(): Int?

    /**
     * 弹窗动画，null 表示不设置
     */
    abstract fun getWindowAnimations(): Int?

    /**
     * 弹窗时是否开启沉浸式状态栏
     */
    abstract fun isImmersionBar(): Boolean

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When shown as a dialog the container is null, so the layout root is returned unattached.
        // A non-null container would get the view added and be returned itself.
        return inflater.inflate(getLayout(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    /**
     * The style is applied in onStart because the dialog window exists by then.
     */
    override fun onStart() {
        super.onStart()
        // A null animation keeps the theme's own (0 to the window helpers).
        val windowAnimations = getWindowAnimations() ?: 0
        // A null or unlisted status falls through to the bottom style.
        when (getShowStatus()) {
            1 -> setDialogFragmentTransparent(dialog, windowAnimations)
            2 -> setDialogFragmentTranslucent(dialog, windowAnimations)
            else -> {
                setDialogBottomShow(dialog)
                // 0 would name no animation resource, so in that case the theme's animation is
                // kept.
                if (windowAnimations != 0) dialog?.window?.setWindowAnimations(windowAnimations)
            }
        }
        // ImmersionBar needs the dialog window, which exists only when the fragment is shown as a
        // dialog. The false flags give light status and navigation icons.
        if (isImmersionBar() && dialog?.window != null) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init()
        }
    }
}
