/*
 * Neither action passes a bookmark, so the implementer must already know which one the sheet is
 * for.
 */
package io.legado.app.xnovel.work.ui.impl

/**
 * 书签操作面板：删除或编辑所选书签
 */
interface PureBookmarkBottomSheetCallback {
    fun onDelete()
    fun onEdit()
}
