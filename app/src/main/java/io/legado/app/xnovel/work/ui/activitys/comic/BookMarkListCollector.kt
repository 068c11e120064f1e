/*
 * Receives each bookmark list that the book's bookmark flow emits and passes it to
 * BookMarkListUpdate on the main thread.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.data.entities.comic.ComicBookMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BookMarkListCollector(
    private val activity: ComicReadActivity
) : FlowCollector<List<ComicBookMark>> {
    override suspend fun emit(value: List<ComicBookMark>) {
        // The switch is needed because the update writes to views, which may only be changed on
        // the main thread.
        withContext(Dispatchers.Main) {
            BookMarkListUpdate(activity, value).update()
        }
    }
}
