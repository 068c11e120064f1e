/*
 * It has a single abstract method, so Java callers can pass it as a lambda.
 */
package io.legado.app.xnovel.work.ui.impl

/**
 * 书签编辑弹窗确认时交回输入的书签内容
 */
interface PureBookmarkCallback {
    fun onConfirmBookmark(content: String)
}
