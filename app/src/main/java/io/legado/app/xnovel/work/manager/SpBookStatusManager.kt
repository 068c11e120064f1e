/*
 * Stores per-book source settings as a JSON list of SpBookStatus records under a single MySPUtils
 * key. Every call reloads the whole list through getRecordList. It finds records by parsing each
 * record's bookJson as a NovelBook and comparing its id or name. After any change, saveRecord
 * writes the full list back. Lookups return the first match, or a new SpBookStatus when nothing
 * matches, so callers get default field values for unknown books.
 */
package io.legado.app.xnovel.work.manager

import com.google.gson.Gson
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.model.SpBookStatus
import io.legado.app.xnovel.work.model.SpBookStatusList
import io.legado.app.xnovel.work.utils.MySPUtils

object SpBookStatusManager {

    private const val KEY = "SpBookStatusManager"

    /**
     * The record is appended without checking for one with the same book, so lookups keep
     * returning the earliest record for an id.
     */
    fun insert(record: SpBookStatus) {
        val list = getRecordList()
        list.add(record)
        saveRecord(list)
    }

    fun update(
        bookId: Int,
        sourceId: Int,
        sourceName: String,
        internal_book_id: Int,
        internal_book_id_v2: Int,
        use_rules: Boolean
    ) {
        val list = getRecordList()
        // A parse error ends the loop early, but the list is still saved with any records already
        // changed.
        try {
            for (book in list) {
                val currentBookId = Gson().fromJson(book.bookJson, NovelBook::class.java).id
                // Every matching record is updated, not only the first.
                if (currentBookId == bookId) {
                    book.source_id = sourceId
                    book.source_name = sourceName
                    book.internal_book_id = internal_book_id
                    book.internal_book_id_v2 = internal_book_id_v2
                    book.use_rules = use_rules
                }
            }
        } catch (e: Exception) {
            //no deal
        }
        saveRecord(list)
    }

    fun hasBookStatus(bookId: Int): Boolean {
        val list = getRecordList()
        try {
            for (book in list) {
                val currentBookId = Gson().fromJson(book.bookJson, NovelBook::class.java).id
                if (currentBookId == bookId) {
                    return true
                }
            }
        } catch (e: Exception) {
            //no deal
        }
        return false
    }

    fun getBookStatus(bookId: Int): SpBookStatus {
        val list = getRecordList()
        try {
            for (book in list) {
                val currentBookId = Gson().fromJson(book.bookJson, NovelBook::class.java).id
                if (currentBookId == bookId) {
                    return book
                }
            }
        } catch (e: Exception) {
            //no deal
        }
        return SpBookStatus()
    }

    fun getBookStatus(bookName: String): SpBookStatus {
        val list = getRecordList()
        try {
            for (book in list) {
                val currentName = Gson().fromJson(book.bookJson, NovelBook::class.java).name
                if (currentName == bookName) {
                    return book
                }
            }
        } catch (e: Exception) {
            //no deal
        }
        return SpBookStatus()
    }

    fun getBookUrl(bookId: Int): String {
        val book = getBookStatus(bookId)
        // Gives "<bookId>_<source_id>"; e.g. book 12 with source 3 gives "12_3", and an unknown
        // book uses the default source_id of a new SpBookStatus.
        val s = "${bookId}_${book.source_id}"
        return s
    }

    private fun saveRecord(list: ArrayList<SpBookStatus>) {
        val bookStatusList = SpBookStatusList()
        bookStatusList.list = list
        val json = Gson().toJson(bookStatusList)
        MySPUtils.getInstance().put(KEY, json)
    }

    fun getRecordList(): ArrayList<SpBookStatus> {
        val json = MySPUtils.getInstance().getString(KEY)
        // A missing or empty string, or JSON that fails to parse, yields the list of a new
        // SpBookStatusList.
        return if (!json.isNullOrEmpty()) {
            try {
                val bookstatusList = Gson().fromJson<SpBookStatusList>(json, SpBookStatusList::class.java)
                bookstatusList
            } catch (exception: Exception) {
                SpBookStatusList()
            }
        } else {
            SpBookStatusList()
        }.list
    }

    fun setUseRules(bookId: Int, use_rules: Boolean) {
        val list = getRecordList()
        try {
            for (book in list) {
                val currentBookId = Gson().fromJson(book.bookJson, NovelBook::class.java).id
                if (currentBookId == bookId) {
                    book.use_rules = use_rules
                }
            }
        } catch (e: Exception) {
        }
        saveRecord(list)
    }

    fun getInternalBookIdV2(bookId: Int): Int {
        val bookStatus = getBookStatus(bookId)
        return bookStatus.internal_book_id_v2
    }

    fun getChapterListSendApiBookId(bookId: Int): Int {
        val bookStatus = getBookStatus(bookId)
        var result = bookId
        // internal_book_id wins when positive, then internal_book_id_v2, and otherwise the given
        // id is returned; e.g. internal 0 and v2 88 returns 88, and both 0 returns bookId.
        if (bookStatus.internal_book_id > 0)
            result = bookStatus.internal_book_id
        else if (bookStatus.internal_book_id_v2 > 0)
            result = bookStatus.internal_book_id_v2
        return result
    }

}
