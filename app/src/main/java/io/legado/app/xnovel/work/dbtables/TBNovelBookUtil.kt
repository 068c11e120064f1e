/*
 * Keeps a LitePal table of TBNovelBook rows, one per book id, each holding shelf state (group,
 * pin, reading position, read time) plus the whole NovelBook serialized as JSON in book_json. Ids
 * of any type are turned into strings for the book_id = ? query, and findItem is the shared lookup
 * most methods start from. Writers load a row, change fields and call save() on it. Only add and
 * saveLocalBook insert rows without first checking for an existing one.
 */
package io.legado.app.xnovel.work.dbtables

import com.google.gson.Gson
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.xnovel.work.api.resp.NovelBook
import org.litepal.LitePal

object TBNovelBookUtil {

    /**
     * Matches on the string form of the id, so an Int id and its String form find the same row;
     * returns null when nothing matches.
     */
    suspend fun findItem(book_id: Any): TBNovelBook? {
        return LitePal.where("book_id = ?", book_id.toString())
            .findFirst(TBNovelBook::class.java)
    }

    /**
     * Sorts local-file rows by ascending book_id and takes the first, so it yields the one with
     * the smallest id, or null when none exist.
     */
    fun findLastLocalBook(): TBNovelBook? {
        return LitePal.where("is_local_file = ?", "1").order("book_id asc")
            .findFirst(TBNovelBook::class.java)
    }

    /**
     * A missing row hands null to Gson, which yields null; any parse error is caught and an empty
     * NovelBook is returned instead.
     */
    suspend fun findItemWithMap(book_id: Any): NovelBook? {
        try {
            val gson = Gson()
            val item = findItem(book_id)
            return gson.fromJson(item?.book_json, NovelBook::class.java)
        } catch (t: Throwable) {
            return NovelBook()
        }
    }

    /**
     * Inserts without checking whether book_id already exists; is_local_file and local_file_url
     * are not copied.
     */
    fun add(tbBook: LocalNovelBook) {
        var tb2 = TBNovelBook()
        tb2.book_id = tbBook.book_id
        tb2.group_id = tbBook.group_id
        tb2.group_name = tbBook.group_name
        tb2.top = tbBook.top
        tb2.set_top_time = tbBook.set_top_time
        tb2.last_read_time = tbBook.last_read_time
        tb2.last_read_chapter_id = tbBook.last_read_chapter_id
        tb2.last_read_chapter_index = tbBook.last_read_chapter_index
        tb2.last_chapter_id = tbBook.last_chapter_id
        tb2.last_chapter = tbBook.last_chapter
        tb2.last_read_page = tbBook.last_read_page
        tb2.book_json = tbBook.book_json
        tb2.save()
    }

    /**
     * Only books flagged as local files are stored, with the reading position reset to chapter 0,
     * page 0; other books are ignored.
     */
    fun saveLocalBook(book: NovelBook) {
        if (book.is_local_file) {
            val local_book = findLastLocalBook()
            var book_item = TBNovelBook()
            book_item.book_id = book.id
            val gson = Gson()
            book_item.book_json = gson.toJson(book)
            book_item.last_read_chapter_id = 0
            book_item.last_read_page = 0
            book_item.is_local_file = true
            book_item.local_file_url = book.local_file_url
            book_item.save()
        }
    }

    /**
     * An existing row is left untouched even if book has changed since it was stored.
     */
    suspend fun saveIfNotExist(book: NovelBook) {
        var book_item = findItem(book.id)
        if (book_item == null) {
            // Carry over the reading progress from the history record, if there is one
            var care_book = TBHistoryUtil.findItemById(book.id)
            // With a history record, the chapter id and page come from it; otherwise they keep the
            // TBNovelBook defaults.
            if (care_book != null) {
                var book_new = TBNovelBook()
                book_new!!.book_id = book.id
                val gson = Gson()
                book_new.book_json = gson.toJson(book)
                book_new.last_read_chapter_id = care_book.last_read_chapter_id
                book_new.last_read_page = care_book.last_read_page
                book_new.is_local_file = book.is_local_file
                book_new.record = book.record
                book_new.save()
            } else {
                var book_new = TBNovelBook()
                book_new!!.book_id = book.id
                val gson = Gson()
                book_new.book_json = gson.toJson(book)
                book_new.is_local_file = book.is_local_file
                book_new.record = book.record
                book_new.save()
            }
        }
    }

    /**
     * The id goes through toString().toInt(), so a non-numeric id throws NumberFormatException;
     * only book_json is set.
     */
    suspend fun saveIfNotExist(bookId: Any, bookJson: String) {
        var book_item = findItem(bookId)
        if (book_item == null) {
            var book_new = TBNovelBook()
            book_new!!.book_id = bookId.toString().toInt()
            book_new!!.book_json = bookJson
            book_new.save()
        }
    }

    fun removeById(book_id: Any) {
        LitePal.deleteAll(TBNovelBook::class.java, "book_id = ?", book_id.toString())
    }

    fun removeAll() {
        LitePal.deleteAll(TBNovelBook::class.java)
    }


    /**
     * Only the cached group_name changes, one save per row; group_id stays as it is.
     */
    fun renameBookGroup(groupId: Long, groupName: String) {
        val books = LitePal.where("group_id = ?", groupId.toString()).find(TBNovelBook::class.java)
        for (item in books) {
            item.group_name = groupName
            item.save()
        }
    }

    /**
     * bookIds is comma-separated, so "3,7" gives two lookups; ids with no row are skipped.
     */
    suspend fun moveToGroup(bookIds: String, groupId: Long, groupName: String) {
        var arr = bookIds.split(",")
        for (id in arr) {
            var book = findItem(id)
            if (book != null) {
                book.group_id = groupId
                book.group_name = groupName
                book.save()
            }
        }
    }

    /**
     * Group id 0 with an empty name marks the book as ungrouped, which is what selectNoGroupList
     * queries for.
     */
    fun resetBookGroup(book_id: Any) {
        Coroutine.async {
            var care_book = findItem(book_id)
            care_book?.let {
                care_book.group_id = 0L
                care_book.group_name = ""
                care_book.save()
            }
        }
    }

    /**
     * Running inside Coroutine.async lets this plain function call the suspend findItem; nothing
     * is created when the book has no row.
     */
    fun updateReadInfo(book_id: Any, _last_read_page: Int, _last_read_chapter_id: Int, _last_read_chapter_index: Int) {
        Coroutine.async {
            var care_book = findItem(book_id.toString())
            if (care_book != null) {
                care_book.last_read_page = _last_read_page
                care_book.last_read_chapter_index = _last_read_chapter_index
                care_book.last_read_chapter_id = _last_read_chapter_id
                care_book.save()
            }
        }

    }

    fun updateBookJson(book_id: Any, bk: NovelBook) {
        Coroutine.async {
            var care_book = findItem(book_id.toString())
            if (care_book != null) {
                val gson = Gson()
                care_book.book_json = gson.toJson(bk)
                care_book.save()
            }
        }
    }


    /**
     * Round-trips book_json through NovelBook so that only local_is_update_chapter is cleared and
     * the other serialized fields are written back.
     */
    fun resetBookUpdate(book_id: Any) {
        Coroutine.async {
            var care_book = findItem(book_id.toString())
            if (care_book != null) {
                var b = Gson().fromJson(care_book.book_json, NovelBook::class.java)
                b.local_is_update_chapter = false
                var bstr = Gson().toJson(b)
                care_book.book_json = bstr
                care_book.save()
            }
        }
    }

    /**
     * first() throws on an empty result, and the catch turns that into null, so a missing book
     * returns a new empty NovelBook rather than null.
     */
    fun select(book: NovelBook): NovelBook {
        var care_book: TBNovelBook? = null
        var tbbook: NovelBook = NovelBook()
        try {
            care_book = LitePal.where("book_id = ?", book.id.toString()).find(TBNovelBook::class.java).first()
        } catch (e: Throwable) {
            care_book = null
        }
        if (care_book != null) {
            tbbook = Gson().fromJson(care_book!!.book_json, NovelBook::class.java)
        }
        return tbbook
    }

    /**
     * Stores the current epoch milliseconds, which selectNoGroupListWithOrder sorts on.
     */
    fun refreshReadTime(book_id: Any) {
        Coroutine.async {
            var book = findItem(book_id)
            book?.let {
                book.last_read_time = System.currentTimeMillis()
                book.save()
            }
        }
    }

    suspend fun bookSetTop(book_id: Any) {
        var book = findItem(book_id)
        book?.let {
            book.top = 1
            book.set_top_time = System.currentTimeMillis()
            book.save()
        }
    }

    /**
     * Zeroing set_top_time returns the book to the unpinned position in the ordered list.
     */
    suspend fun bookRemoveTop(book_id: Any) {
        var book = findItem(book_id)
        book?.let {
            book.top = 0
            book.set_top_time = 0
            book.save()
        }
    }

    fun findGroupListByGroupId(groupId: Long): MutableList<TBNovelBook> {
        return LitePal.where("group_id = ?", groupId.toString())
            .find(TBNovelBook::class.java)
    }

    fun selectNoGroupList(): MutableList<TBNovelBook> {
        return LitePal.where("group_id = 0").find(TBNovelBook::class.java)
    }

    /**
     * Both keys ascend, so unpinned books with set_top_time 0 come first; pins made at 1000 and
     * 2000 follow in that order, and ties are broken by the older last_read_time first.
     */
    fun selectNoGroupListWithOrder(): MutableList<TBNovelBook> {
        return LitePal.where("group_id = 0").order(" set_top_time asc ,last_read_time asc")
            .find(TBNovelBook::class.java)
    }

    fun findAll(): MutableList<TBNovelBook> {
        return LitePal.findAll(TBNovelBook::class.java)
    }

    fun findAllCount(): Int {
        return LitePal.count(TBNovelBook::class.java)
    }
}
