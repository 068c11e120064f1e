/*
 * Decides which bookmark dialog to open for a page. A stored mark with the same book, chapter and
 * content id opens the action dialog. Otherwise a new mark is offered.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentBookMarkLookup(
    private val activity: ComicReadActivity,
    private val content: ComicContent
) {
    suspend fun lookup() {
        // The query runs on the caller's dispatcher, which is IO when started from
        // ContentBookMarkClick. Only the dialog launch moves to Main.
        val bookMark =
            appDb.comicBookMarkDao.findMark(activity.bookId, content.chapterId, content.contentId)
        if (bookMark == null) {
            withContext(Dispatchers.Main) {
                BookMarkDialogLauncher(activity, content).launch()
            }
        } else {
            withContext(Dispatchers.Main) {
                BookMarkActionDialogLauncher(activity, bookMark).launch()
            }
        }
    }
}
