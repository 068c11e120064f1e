/*
 * Declares what the pure-mode reader exposes about the open book: the book entity, its ids, name,
 * URL and JSON form, the current chapter, the chapter and bookmark lists, and operations to insert
 * the book and group its chapters.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.PureBookmark
import io.legado.app.xnovel.work.api.resp.ChapterItem

interface PureReadBookContext {

    val book: Book
    val internalBookId:Int
    val bookJson:String

    val bookId:Int
    val bookUrl:String
    val bookName:String
    val isLocalBook: Boolean
    val bookChapter: BookChapter
    val bookChapterList: List<BookChapter>
    val bookmarkList: List<PureBookmark>

    val bookChapterId: Int

    val bookChapterTitle: String
    fun insertBook(source_name: String): Book

    /**
     * The result can be null, so callers must handle that case.
     */
    fun groupChapterList(): List<ChapterItem>?
}
