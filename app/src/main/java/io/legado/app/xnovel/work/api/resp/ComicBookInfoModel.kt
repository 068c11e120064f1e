/*
 * Bundles a ComicBook, last_read_chapter_id (default -1) and the author_book_list.
 */
package io.legado.app.xnovel.work.api.resp

open class ComicBookInfoModel {
    var book: ComicBook = ComicBook()
    var last_read_chapter_id=-1
    var author_book_list: List<ComicBook> = emptyList()
}
