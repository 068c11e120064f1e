/*
 * Opens the comic reader for a bookshelf entry's bookId; a null entry does nothing.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.xnovel.work.utils.GotoUtil

class ComicReadOpenTask(
    private val entity: ComicBookShelfEntity?,
) {

    suspend fun run() {
        entity?.let {
            GotoUtil.startComicReadBookActivity(it.bookId)
        }
    }

}
