/*
 * Opens the plain reader for a stored novel. The book's saved JSON is parsed into a NovelBook,
 * which is passed on with the chapter id and chapter list position unchanged.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.google.gson.Gson

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBook
import io.legado.app.xnovel.work.utils.GotoUtil

class PureReadOpenTask(
    private val book: TBNovelBook,
    private val chapterId: Int,
    private val chapterListPosition: Int
) {

    suspend fun run() {
        val novelBook = Gson().fromJson(book.book_json, NovelBook::class.java)
        GotoUtil.startPureReadBookActivity(novelBook, chapterId, chapterListPosition)
    }

}
