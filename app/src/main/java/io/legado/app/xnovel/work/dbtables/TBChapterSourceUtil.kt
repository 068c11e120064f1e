/*
 * Reads and writes per-chapter source data in the TBChapterSource table, keyed by the pair book_id
 * and chapter_id, with the BookSourceItem kept as Gson JSON in source_json. findItemById is the
 * shared lookup, and both save methods call it first.
 */
package io.legado.app.xnovel.work.dbtables

import com.google.gson.Gson

import io.legado.app.xnovel.work.api.resp.BookSourceItem

import org.litepal.LitePal

object TBChapterSourceUtil {
    fun findItemById(_book_id: Any?, _chapter_id: Any?): TBChapterSource? {
        if (_book_id != null && _chapter_id != null) {
            // Both ids are bound to the placeholders as strings, so any type whose toString gives
            // the numeric id works.
            return LitePal.where(
                "book_id = ? and chapter_id = ?",
                _book_id.toString(),
                _chapter_id.toString()
            ).findFirst(TBChapterSource::class.java)
        }
        // If either id is null, no query is run.
        return null
    }

    fun saveIfNotExists(_book_id: Any?, _chapter_id: Any?, bookSource: BookSourceItem) {
        // A second call with the same pair leaves the JSON that was stored first unchanged.
        if (_book_id != null && _chapter_id != null && findItemById(_book_id, _chapter_id) == null) {
            val source = TBChapterSource()
            // toLong throws NumberFormatException when the id's text is not an integer, for
            // example "12a".
            source.book_id = _book_id.toString().toLong()
            source.chapter_id = _chapter_id.toString().toLong()
            source.source_json = Gson().toJson(bookSource)
            source.save()
        }
    }

    fun saveOrUpdate(_book_id: Any?, _chapter_id: Any?, bookSource: BookSourceItem) {
        if (_book_id != null && _chapter_id != null) {
            val source = findItemById(_book_id, _chapter_id)
            if (source == null) {
                // Runs the lookup a second time, and inserts only if the row is still absent.
                saveIfNotExists(_book_id, _chapter_id, bookSource)
            } else {
                source.book_id = _book_id.toString().toLong()
                source.chapter_id = _chapter_id.toString().toLong()
                source.source_json = Gson().toJson(bookSource)
                source.save()
            }
        }
    }
}
