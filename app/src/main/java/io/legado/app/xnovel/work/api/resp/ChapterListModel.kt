/*
 * Pairs a book_id with its ComicBookChapterItem list, which defaults to empty.
 */
package io.legado.app.xnovel.work.api.resp

class ChapterListModel {
    var list: List<ComicBookChapterItem> = emptyList()
    var book_id = 0
}
