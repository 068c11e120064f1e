package io.legado.app.xnovel.work.api.resp

/**
 * A page of novels (search, similar books, category and tag ranks).
 */
class NovelBookList {
    /**
     * totalPage stays 0 and list stays empty when the fields are missing.
     */
    var totalPage = 0
    var list: List<NovelBook> = emptyList()
}
