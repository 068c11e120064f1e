/*
 * Deletes the book with this activity's bookId through CompatUtil, then runs
 * JoinShujiaDeleteBookUpdate on the main thread.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.utils.CompatUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PureReadBookActivity.joinShujiaDeleteBook() {
    CompatUtil.delBook(bookId)
    withContext(Dispatchers.Main) {
        JoinShujiaDeleteBookUpdate()
    }
}
