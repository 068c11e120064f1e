/*
 * Builds a new bookmark from the page that is showing and opens the bookmark dialog for it, with
 * "mode" set to 0.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.os.Bundle
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.BookMarkDialog

class BookMarkDialogLauncher(
    private val activity: ComicReadActivity,
    private val content: ComicContent
) {
    fun launch() {
        val bookMarkDialog = BookMarkDialog()
        bookMarkDialog.arguments = Bundle().apply {
            putInt("mode", 0)
            // The mark records the book, chapter, page key, content id, content index and the
            // current time in milliseconds. The label adds one to pageKey and to contentIndex, so
            // pageKey 0 and contentIndex 4 give 第1章第5页.
            putParcelable(
                "bookMark", ComicBookMark(
                    activity.bookId,
                    content.chapterId,
                    content.pageKey,
                    content.contentId,
                    content.contentIndex,
                    System.currentTimeMillis(),
                    "第${content.pageKey + 1}章第${content.contentIndex + 1}页"
                )
            )
        }
        bookMarkDialog.show(activity.supportFragmentManager, "ComicBookMark")
    }
}
