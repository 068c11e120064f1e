/*
 * Holds a book and an author book list, both defaulting non-null.
 */
package io.legado.app.xnovel.work.api.resp

open class RespBookInfo {
     var book = NovelBook() //书籍
     var author_book_list: List<NovelBook> = emptyList() // 作者 热荐榜

}
