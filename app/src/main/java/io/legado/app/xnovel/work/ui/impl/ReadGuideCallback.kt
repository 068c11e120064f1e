/*
 * It takes no arguments, so the guide reports only that it was dismissed.
 */
package io.legado.app.xnovel.work.ui.impl

/**
 * 阅读引导页关闭时回调
 */
interface ReadGuideCallback {
    fun onClose()
}
