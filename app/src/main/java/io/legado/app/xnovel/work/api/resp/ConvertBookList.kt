package io.legado.app.xnovel.work.api.resp

import io.legado.app.xnovel.work.bean.ConvertBook

/**
 * Novels or comics wrapped as ConvertBook for the shared book lists.
 */
class ConvertBookList {
    /**
     * Starts as an empty list, so a missing list field reads as no books.
     */
    var list: List<ConvertBook> = emptyList()
}
