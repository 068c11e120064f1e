package io.legado.app.xnovel.work.api.resp

import io.legado.app.xnovel.work.bean.ConvertBook

/**
 * A page of comics (search, similar comics, comic ranks).
 */
class ComicBookList {
    var list: List<ComicBook> = emptyList()

    fun toConvertBookList() = ConvertBookList().also { it.list = list.map { book -> ConvertBook(book) } }
}
