/*
 * Keeps the local comic bookshelf in the app database and builds display items from it. Shelf rows
 * hold per-book reading state, such as progress, group and pin flag. Stored book details are
 * joined to shelf rows by book id, and getComicBookById turns them into a ComicBook. The list
 * builders wrap each shelf row and its ComicBook in an SJBeanDefault with an unread count. The
 * group, read-time and pin methods first read the shelf row, then change it and write it back
 * through addComicBook, so they do nothing when the row is missing.
 */
package io.legado.app.data.utils

import android.util.Log
import io.legado.app.data.appDb
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.manager.SjComicDataManager
import io.legado.app.xnovel.work.manager.SpBookStatusManager

object BookCaseUtils {

    /**
     * Only the last read chapter id and the current time are set here. An existing row keeps every
     * other field, such as group and pin. A missing row is created with just these two values.
     * Both branches save through addComicBook.
     */
    suspend fun addComicBookShelf(book: ConvertBook) {
        val model = getComicBookShelfById(book.id)
        if (model != null) {
            model.lastReadChapterId = book.comicBook.last_read_chapter_id
            model.lastReadTime = System.currentTimeMillis()
            Log.e("setComicProgress====", "comicBookShelfEntity==" + model + "=")
            appDb.comicBookShelfDao.addComicBook(model)
        } else {
            var comicBookShelfEntity = ComicBookShelfEntity(book.id)
            comicBookShelfEntity.apply {
                lastReadChapterId = book.comicBook.last_read_chapter_id
                lastReadTime = System.currentTimeMillis()
            }
            appDb.comicBookShelfDao.addComicBook(comicBookShelfEntity)
        }
    }

    /**
     * Takes progress from the read history row for the same id and copies it onto the shelf row:
     * chapter id and index, page id and index, and read time. With a shelf row but no history, the
     * row is written back unchanged. With neither, a new row gets only the current time. The Long
     * returned is whatever the chosen DAO insert returns.
     */
    suspend fun addComicBookShelfWithHistory(bookId: Int, ignore: Boolean = false): Long {
        val book: ComicBookShelfEntity?

        val model = getComicBookShelfById(bookId)
        val readHistoryEntity = appDb.comicReadHistoryDao.getById(bookId)
        if (model != null) {
            book = model
            if (readHistoryEntity != null) {
                book.lastReadChapterId = readHistoryEntity.chapterId
                book.lastReadChapterIndex = readHistoryEntity.chapterIndex
                book.lastReadPageId = readHistoryEntity.pageId
                book.lastReadPageIndex = readHistoryEntity.pageIndex
                book.lastReadTime = readHistoryEntity.lastReadTime
            }
        } else {
            var comicBookShelfEntity = ComicBookShelfEntity(bookId)
            book = comicBookShelfEntity
            if (readHistoryEntity != null) {
                book.lastReadChapterId = readHistoryEntity.chapterId
                book.lastReadChapterIndex = readHistoryEntity.chapterIndex
                book.lastReadPageId = readHistoryEntity.pageId
                book.lastReadPageIndex = readHistoryEntity.pageIndex
                book.lastReadTime = readHistoryEntity.lastReadTime
            } else {
                book.lastReadTime = System.currentTimeMillis()

            }
        }
        // The ignore flag only picks the DAO call: addComicBook when false, addComicBookOrIgnore
        // when true.
        if (ignore.not()) {
            return appDb.comicBookShelfDao.addComicBook(book)
        } else {
            return appDb.comicBookShelfDao.addComicBookOrIgnore(book)
        }

    }

    //添加到书架
    suspend fun addComicBookShelf(book_id: Int) {
        val comicBookShelfEntity = ComicBookShelfEntity(book_id)
        appDb.comicBookShelfDao.addComicBook(comicBookShelfEntity)
    }

    //添加到comicBookEntity
    suspend fun addComicBookInfo(comicBookInfoEntity: ComicBookInfoEntity) {
        appDb.comicBookInfoDao.addComicBook(comicBookInfoEntity)
    }

    //添加到书架
    suspend fun addComicBookShelf(comicBookShelfEntity: ComicBookShelfEntity) {
        appDb.comicBookShelfDao.addComicBook(comicBookShelfEntity)
    }

    //添加到分组
    suspend fun addGroupBook(groupBookEntity: GroupBookEntity) {
        appDb.groupBookDao.addGroupBook(groupBookEntity)
    }

    //查询
    suspend fun selectNoGroupListWithOrder(): List<SJBeanDefault> {
        // The order of the result is the order the DAO query returns. Every row, even one without
        // stored book details, becomes one item.
        val bookList = appDb.comicBookShelfDao.selectNoGroupListWithOrder()
        var data: MutableList<SJBeanDefault> = mutableListOf()
        bookList.onEach {
            var comicBook = it?.let { entity -> getComicBookById(entity.bookId) }
            var item = SJBeanDefault()
            item.cellItemType = 0
            // With no stored details, comic_info and the update time keep the defaults of
            // SJBeanDefault, and unreadChapterNum is left unset.
            comicBook?.apply {
                item.comic_info = this
                item.last_update_time = this.mtime
                item.unreadChapterNum = getUnreadChapterNum(this)
            }
            item.is_top = (it?.top) == 1
            item.last_read_time = it?.lastReadTime ?: 0L
            data.add(item)
        }
        return data
    }

    /**
     * Unread count is the chapter count stored under the book's URL, minus the last read chapter
     * index, minus one. For example, 20 chapters with last index 4 gives 15. With no shelf row the
     * index is taken as 0, so 20 chapters give 19, and zero stored chapters give -1.
     */
    private suspend fun getUnreadChapterNum(book: ComicBook): Int {
        val book_ulr = SpBookStatusManager.getBookUrl(book.id)
        val value_1 = appDb.bookChapterDao.getChapterCount(book_ulr)

        val model = getComicBookShelfById(book.id)
        val last_index =
            model?.lastReadChapterIndex ?: 0
        val value = value_1 - last_index - 1
        return value
    }

    suspend fun getComicBookShelfById(bookId: Int): ComicBookShelfEntity? {
        return appDb.comicBookShelfDao.getComicBookById(bookId)
    }

    suspend fun updateComicBookShelf(comicBookShelfEntity: ComicBookShelfEntity) {
        appDb.comicBookShelfDao.updateComicBookShelf(comicBookShelfEntity)
    }

    suspend fun getComicBookInfoById(bookId: Int): ComicBookInfoEntity? {
        return appDb.comicBookInfoDao.getComicBookById(bookId)
    }

    /**
     * Copies the stored info row field by field into the ComicBook response shape. mTime is the
     * only field converted, to Long.
     */
    fun comicBookInfoToComicBooKEntity(comicBookInfoEntity: ComicBookInfoEntity): ComicBook {
        var entity = ComicBook()
        entity.id = comicBookInfoEntity.bookId
        entity.sex = comicBookInfoEntity.sex
        entity.name = comicBookInfoEntity.bookName
        entity.author = comicBookInfoEntity.author
        entity.author_id = comicBookInfoEntity.authorId
        entity.is_finish = comicBookInfoEntity.isFinish
        entity.first_time = comicBookInfoEntity.firstTime
        entity.category_id = comicBookInfoEntity.categoryId
        entity.origin_update_time = comicBookInfoEntity.originUpdateTime
        entity.first_chapter_id = comicBookInfoEntity.firstChapterId
        entity.last_chapter_id = comicBookInfoEntity.lastChapterId
        entity.last_chapter_name = comicBookInfoEntity.lastChapterName
        entity.origin_score = comicBookInfoEntity.originScore
        entity.description = comicBookInfoEntity.description
        entity.icon = comicBookInfoEntity.icon
        entity.chapter_count = comicBookInfoEntity.chapterCount
        entity.source_id = comicBookInfoEntity.sourceId
        entity.is_self = comicBookInfoEntity.isSelf
        entity.open_status = comicBookInfoEntity.openStatus
        entity.book_pid = comicBookInfoEntity.bookPid
        entity.catalog_path = comicBookInfoEntity.catalogPath
        entity.ctime = comicBookInfoEntity.cTime
        entity.mtime = comicBookInfoEntity.mTime.toLong()
        entity.finished = comicBookInfoEntity.finished
        entity.hot = comicBookInfoEntity.hot
        entity.source_name = comicBookInfoEntity.sourceName
        entity.local_is_update_chapter = comicBookInfoEntity.localIsUpdateChapter
        return entity
    }

    /**
     * 移动分组
     */
    suspend fun moveToGroup(bookIds: String, groupId: Long) {
        // bookIds is a comma-separated list such as "3,7". Each part goes through toInt, so an
        // empty or non-numeric part, or one with spaces, throws NumberFormatException and stops
        // the loop partway. Ids without a shelf row are skipped.
        for (bookId in bookIds.split(",")) {
            getComicBookShelfById(bookId.toInt())?.apply {
                this.groupId = groupId
                BookCaseUtils.addComicBookShelf(this)
            }
        }
    }

    /**
     * remove From ShelfBook
     */
    suspend fun removeById(book_id: Int) {
        appDb.comicBookShelfDao.removeById(book_id)
    }

    /**
     *  重置book的分组为0
     */
    suspend fun resetBookGroup(book_id: Int) {
        // Only the groupId changes. Other fields of the row are written back as read.
        getComicBookShelfById(book_id)?.apply {
            this.groupId = 0
            BookCaseUtils.addComicBookShelf(this)
        }
    }

    suspend fun refreshReadTime(book_id: Int) {
        getComicBookShelfById(book_id)?.apply {
            this.lastReadTime = System.currentTimeMillis()
            BookCaseUtils.addComicBookShelf(this)
        }
    }

    suspend fun bookSetTop(book_id: Int) {
        // top set to 1 marks the pin. setTopTime records when it was set. bookRemoveTop clears
        // both to 0.
        getComicBookShelfById(book_id)?.apply {
            this.top = 1
            this.setTopTime = System.currentTimeMillis()
            BookCaseUtils.addComicBookShelf(this)
        }
    }

    suspend fun bookRemoveTop(book_id: Int) {
        getComicBookShelfById(book_id)?.apply {
            this.top = 0
            this.setTopTime = 0
            BookCaseUtils.addComicBookShelf(this)
        }
    }

    /**
     * 获取书架列表
     */
    suspend fun getComicBookShelfEntityList(

    ): MutableList<SJBeanDefault> {
        // Reads all shelf rows, keeps those that match the current
        // SjComicDataManager.sjFilterMode, and then converts the kept rows to display items.
        var bookList = getComicBookList()
        //根据类型过滤
        var filteredBookList = bookList.filter {
            // If the lookup throws, an empty ComicBook is used, so one bad row does not stop the
            // filtering.
            var book = try {
                getComicBookById(it?.bookId ?: 0)
            } catch (e: Throwable) {
                ComicBook()
            }
            when (SjComicDataManager.sjFilterMode) {
                SjFilterMode.ALL -> {

                }
                // Unread matches a null or -1 last chapter id, and Reading needs an id above 0. A
                // row whose id is 0 therefore shows in neither mode.
                SjFilterMode.Unread -> {
                    return@filter (it?.lastReadChapterId ?: -1) == -1
                }
                SjFilterMode.Reading -> {
                    return@filter (it?.lastReadChapterId
                        ?: -1) > 0
                }
                SjFilterMode.Update -> {
                    return@filter book?.local_is_update_chapter == true
                }
                SjFilterMode.Finish -> {
                    // Finish keeps rows with nothing left to read. For example, 30 chapters with
                    // last index 29 gives 0, which is kept. A book with no details and no index
                    // gives 0 - (-1) - 1 = 0, which is also kept.
                    val chapterCount = book?.chapter_count ?: 0
                    val lastReadChapterIndex = it?.lastReadChapterIndex ?: -1
                    val unreadLastReadChapterNum = chapterCount - lastReadChapterIndex - 1
                    return@filter unreadLastReadChapterNum <= 0
                }

            }
            // ALL mode, and any mode that does not return early, keeps the entry.
            true
        }.toMutableList()
        // Each kept row looks up its book again here. Unlike selectNoGroupListWithOrder, a missing
        // read time becomes -1 rather than 0.
        var booksViewModels = filteredBookList.map {
            var comicBook = getComicBookById(it?.bookId ?: 0)
            var default = SJBeanDefault()
            default.cellItemType = 0
            comicBook?.apply {
                default.comic_info = this
                default.unreadChapterNum = getUnreadChapterNum(this)
            }
            default.is_top = (it?.top) == 1
            default.last_read_time = it?.lastReadTime ?: -1
            // Read after the apply block, so a book without details gives the default comic_info's
            // mtime.
            default.last_update_time = default.comic_info.mtime
            return@map default
        }
        return booksViewModels.toMutableList()
    }

    suspend fun getComicBookList(): MutableList<ComicBookShelfEntity> {
        return appDb.comicBookShelfDao.getComicBookList().toMutableList()
    }

    /**
     * Returns null when no info row is stored for the id. Otherwise it returns a new ComicBook
     * built from that row.
     */
    suspend fun getComicBookById(bookId: Int): ComicBook? {
        var comicBookInfoEntity = getComicBookInfoById(bookId)
        return comicBookInfoEntity?.let {
            var comicBooKEntity = comicBookInfoToComicBooKEntity(it)
            return@let comicBooKEntity
        }
    }

    /**
     * Unlike most methods here, this is not a suspend function. The thread that runs the DAO call
     * is the caller's thread.
     */
    fun getComicBookShelfGroupListByGroupId(groupId: Long): MutableList<ComicBookShelfEntity> {
        return appDb.comicBookShelfDao.getComicBookShelfGroupListByGroupId(groupId).toMutableList()
    }

    /**
     * Returns null when no info row exists for the id, and also when the stored icon is null.
     */
    fun getComicBookInfoIcon(book_id: Int): String? {
        var comicBookInfoEntity = appDb.comicBookInfoDao.getComicBookInfoById(book_id)
        return comicBookInfoEntity?.icon
    }

    /**
     * isComic is passed through to the DAO unchanged to choose which groups are returned.
     */
    fun getAllGroupBook(isComic: Int): MutableList<GroupBookEntity> {
        return appDb.groupBookDao.getAllGroupBook(isComic).toMutableList()
    }

    suspend fun getGroupBookByIdOrType(
        groupId: Long,
        bookType: Int
    ): GroupBookEntity? {
        return appDb.groupBookDao.getGroupBookByIdOrType(groupId, bookType)
    }

}
