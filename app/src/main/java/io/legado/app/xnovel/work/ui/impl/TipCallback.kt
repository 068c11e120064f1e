/*
 * It has two abstract methods, so callers implement it with an object, not a lambda.
 */
package io.legado.app.xnovel.work.ui.impl

/**
 * 提示弹框的按钮回调：分享或关闭
 */
interface TipCallback {
    fun onShare()

    fun onCancel()
}
