/*
 * Describes one image of a comic chapter. pageKey is the chapter's index in the paging list. The
 * key and size fields fall back to empty and 0 when the source lacks them.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

class ComicContent(
    val bookId: Int,
    val chapterId: Int,
    val contentSize: Int,
    val pageKey: Int,
    val contentIndex: Int,
    val contentId: Int,
    val isLocalFile: Boolean,
    val contentKey:String = "",
    val contentHeight:Int = 0,
    val contentWidth:Int = 0,
)
