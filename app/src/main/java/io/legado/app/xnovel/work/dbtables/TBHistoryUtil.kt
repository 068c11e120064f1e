/*
 * Keeps reading history in TBHistory, one row per book_id. Each row stores the NovelBook as Gson
 * JSON and level_time as the last touch in epoch milliseconds. saveIfNotExist inserts a row or
 * refreshes its time, updateReadInfo records the read position on an existing row, and
 * findAllWithMap returns the books newest first, wrapped as ConvertBook.
 */
package io.legado.app.xnovel.work.dbtables

import com.google.gson.Gson

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook

import org.litepal.LitePal

object TBHistoryUtil {
    fun findItemById(book_id: Any): TBHistory? {
        return LitePal.where("book_id = ?", book_id.toString()).findFirst(TBHistory::class.java)
    }

    fun saveIfNotExist(novelBook: NovelBook) {
        if (findItemById(novelBook.id) == null) {
            val history = TBHistory()
            history.book_id = novelBook.id
            history.book_json = Gson().toJson(novelBook)
            history.level_time = System.currentTimeMillis()
            history.save()
        } else {
            val history = findItemById(novelBook.id)
            if (history != null) {
                history.level_time = System.currentTimeMillis()
                history.save()
            }
        }
    }

    fun findAllWithMap(): List<ConvertBook> {
        // Sorting by level_time desc puts the book touched most recently first.
        val list = LitePal.order("level_time desc").find(TBHistory::class.java)
        // Each stored JSON is parsed back into a NovelBook with a new Gson instance per row.
        val books = list.map { history -> Gson().fromJson(history.book_json, NovelBook::class.java) }
        return books.map { book -> ConvertBook(book) }
    }

    fun removeAll() {
        LitePal.deleteAll(TBHistory::class.java)
    }

    /**
     * This only updates an existing row. With no history row for book_id the position is not
     * saved, so saveIfNotExist has to run first.
     */
    fun updateReadInfo(book_id: Any, _last_read_page: Int, _last_read_chapter_id: Int, _last_read_chapter_index: Int) {
        val history = findItemById(book_id)
        if (history != null) {
            history.last_read_chapter_id = _last_read_chapter_id
            history.last_read_page = _last_read_page
            history.last_read_chapter_index = _last_read_chapter_index
            history.save()
        }
    }
}
