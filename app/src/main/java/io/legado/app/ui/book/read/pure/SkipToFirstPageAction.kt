/*
 * Singleton function object that jumps the reader to page index 0.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.service.help.ReadBook

object SkipToFirstPageAction : () -> Unit {

    override fun invoke() {
        ReadBook.skipToPage(0)
    }
}
