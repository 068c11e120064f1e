/*
 * Saves a bookmark when the user confirms one. It builds a record from the activity's book, the
 * current chapter id, the passage text given at construction and the confirmed content, then
 * inserts it into the database off the main thread.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.data.appDb
import io.legado.app.xnovel.work.ui.impl.PureBookmarkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomBookmarkCallback(
    private val activity: PureReadBookActivity,
    private val bookText: String
) : PureBookmarkCallback {

    override fun onConfirmBookmark(content: String) {
        // This is a new IO scope not bound to the activity, so the caller returns at once. The
        // insert is not cancelled along with the screen.
        CoroutineScope(Dispatchers.IO).launch {
            val bookmark = activity.book.createPureBookmark().also {
                // chapter_id is read when the coroutine runs, not when the callback is called.
                it.chapterId = activity.chapter_id
                it.bookText = bookText
                it.content = content
            }
            appDb.pureBookmarkDao.insert(bookmark)
            withContext(Dispatchers.Main) {
            }
        }
    }
}
