/*
 * Callback that receives the current vertical scroll offset.
 */
package io.legado.app.xnovel.work.ui.impl

/**
 * 监听滚动距离
 */
interface LoginToolbarListener {
    fun scrollListener(newScrollY:Int)
}
