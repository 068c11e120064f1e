package io.legado.app.xnovel.work.api.resp

import io.legado.app.xnovel.work.bean.ConvertBook

/**
 * A page of novels (search, similar books, category and tag ranks).
 */
class NovelBookList {
    var totalPage = 0
    var list: List<NovelBook> = emptyList()

    fun toConvertBookList() = ConvertBookList().also { it.list = list.map { book -> ConvertBook(book) } }
}
