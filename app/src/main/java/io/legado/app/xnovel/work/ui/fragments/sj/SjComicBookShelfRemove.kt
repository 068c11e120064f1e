/*
 * Deletes each listed comic's shelf row by id, then ends edit mode and refreshes the adapter with
 * a sync upload.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.appDb
import io.legado.app.xnovel.work.api.resp.ComicBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeBooksFromShelf(
    swipeBooks: List<ComicBook>,
    fragment: SjComicFragment,
) {
    for (book in swipeBooks) {
        appDb.comicBookShelfDao.removeById(book.id)
    }

    // Only this callback is moved onto the main dispatcher.
    withContext(Dispatchers.Main) {
        fragment.onSjComicEditComplete()
    }

    fragment.refreshAdapterAndSyncUpload()
}
