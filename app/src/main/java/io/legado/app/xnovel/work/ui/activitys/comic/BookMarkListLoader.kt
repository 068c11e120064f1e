/*
 * Subscribes the activity's bookmark collector to all bookmarks stored for the current book. load
 * returns only when that flow completes or the coroutine is cancelled.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.data.appDb

class BookMarkListLoader(
    private val activity: ComicReadActivity
) {
    suspend fun load() {
        appDb.comicBookMarkDao
            .getAllFlowById(activity.bookId)
            .collect(BookMarkListCollector(activity))
    }
}
