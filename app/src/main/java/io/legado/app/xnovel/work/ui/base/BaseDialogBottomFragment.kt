/*
 * Abstract dialog base whose subclasses supply a layout, a window animation, a display mode and an
 * immersion flag. Each time the dialog starts, onStart applies the mode to the dialog window.
 * Before inflating the layout, onCreateView can switch the status and navigation bars to light
 * icons.
 */
package io.legado.app.xnovel.work.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.base.BaseDialogFragment
import io.legado.app.xnovel.work.ui.kts.setDialogBottomShow
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent

/**
 * 弹窗基类，可底部弹出或覆盖全屏
 */
abstract class BaseDialogBottomFragment : BaseDialogFragment() {

  /**
   * 弹窗布局
   *
   * @return 布局layout
   */
  abstract val layout: Int

  /**
   * 弹窗显示样式
   * 1：透明覆盖全屏
   * 2：半透明覆盖全屏
   * 其他：底部显示
   *
   * @return 弹窗显示样式
   */
  abstract fun isDialogStatus(): Int

  /**
   * 弹窗时是否开启沉浸式状态栏
   *
   * @return Boolean
   */
  abstract fun isImmersionBar(): Boolean

  /**
   * 弹窗动画
   *
   * @return 动画样式
   */
  abstract val windowAnimations: Int

  override fun onStart() {
    super.onStart()

    // Mode 0 and any unlisted value both take the bottom style, so 5 behaves like 0.
    when (isDialogStatus()) {
      0 -> setDialogBottomShow(dialog)
      1 -> setDialogFragmentTransparent(dialog, windowAnimations)
      2 -> {
        setDialogFragmentTranslucent(dialog, windowAnimations)
      }
      else -> setDialogBottomShow(dialog)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (isImmersionBar()) {
      // Immersion setup runs only when a dialog and its window both exist.
      if (dialog != null && dialog?.window != null) {
        ImmersionBar.with(this)
          .statusBarDarkFont(false)
          .navigationBarDarkIcon(false)
          .init()
      }
    }

    return inflater.inflate(layout, container)
  }
}
