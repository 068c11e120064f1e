/*
 * Checks the app's Room database through the DAOs on appDb under Robolectric: each test stores
 * rows, reads them back through the queries the app itself uses, and asserts on what comes out.
 * The first test covers books and their chapters, keyed by bookUrl. The second covers the comic
 * shelf and comic info tables. The third covers moving LitePal group rows into Room. Each test
 * uses its own ids: book-1 and book-2, comics 11 and 12, groups 21 and 22.
 */
package io.legado.app.data

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.entities.comic.ComicBookShelfEntity
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.data.utils.LitePalTransferRoomUtils
import io.legado.app.xnovel.work.dbtables.TBGroupUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored shelf, chapter, comic and group rows that the shelf, history and comic jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun aBookAndItsChaptersAreStoredReadInOrderAndRemoved() {
        val book = Book(bookUrl = "book-1", name = "剑来")
        appDb.bookDao.insert(book)
        // The chapters are inserted out of index order, and one of them belongs to book-2, so the
        // reads below check both the ordering and the filtering by bookUrl.
        appDb.bookChapterDao.insert(
            BookChapter(url = "c2", title = "第二章", bookUrl = "book-1", index = 1),
            BookChapter(url = "c1", title = "第一章", bookUrl = "book-1", index = 0),
            BookChapter(url = "x1", title = "other", bookUrl = "book-2", index = 0),
        )
        // saving the book again overwrites it
        appDb.bookDao.insert(book.copy(durChapterIndex = 1))

        // A value of 1 shows that the second insert replaced the stored row, instead of being
        // ignored or adding a row.
        assertEquals(1, appDb.bookDao.getBook("book-1")!!.durChapterIndex)
        // The order follows index, not insert order: c1 (index 0) comes first although it was
        // inserted after c2. The book-2 chapter is left out.
        assertEquals(listOf("第一章", "第二章"), appDb.bookChapterDao.getChapterList("book-1").map { it.title })
        assertEquals(2, appDb.bookChapterDao.getChapterCount("book-1"))

        // Chapters are removed separately from the book. The book-2 count of 1 then shows that
        // delByBook touches only the given bookUrl.
        appDb.bookChapterDao.delByBook("book-1")
        appDb.bookDao.delete(book)
        assertEquals(0, appDb.bookChapterDao.getChapterCount("book-1"))
        assertEquals(1, appDb.bookChapterDao.getChapterCount("book-2"))
        assertNull(appDb.bookDao.getBook("book-1"))
    }

    @Test
    fun comicShelfAndInfoQueriesReturnWhatWasStored() = runBlocking {
        val shelf = appDb.comicBookShelfDao
        shelf.addComicBook(ComicBookShelfEntity(bookId = 11, groupId = 3))
        shelf.addComicBook(ComicBookShelfEntity(bookId = 12).apply { spacer = 1 })
        // A second row with bookId 11 is expected to return -1, meaning the insert was skipped.
        assertEquals(-1L, shelf.addComicBookOrIgnore(ComicBookShelfEntity(bookId = 11)))

        // spacer rows are left out of the shelf list only
        assertEquals(listOf(11), shelf.getComicBookList().map { it.bookId })
        // Both rows come back here: 11, even though it has group 3, and the spacer row 12.
        assertEquals(2, shelf.selectNoGroupListWithOrder().size)
        assertEquals(listOf(11), shelf.getComicBookShelfGroupListByGroupId(3).map { it.bookId })

        shelf.updateReadHistory(11, lastReadTime = 99, lastReadChapterId = 5, lastReadChapterIndex = 2)
        val read = shelf.getComicBookById(11)!!
        assertEquals(99L, read.lastReadTime)
        // lastReadPageIndex is expected to be -1, because updateReadHistory is given no page
        // index.
        assertEquals(listOf(5, 2, -1), listOf(read.lastReadChapterId, read.lastReadChapterIndex, read.lastReadPageIndex))

        val info = appDb.comicBookInfoDao
        info.saveIfNotExist(ComicBookInfoEntity(bookId = 11, bookName = "one"))
        // After two saves for bookId 11 there is one row, named "two", so the existing row is
        // replaced rather than kept.
        info.saveIfNotExist(ComicBookInfoEntity(bookId = 11, bookName = "two"))
        assertEquals(listOf("two"), info.getAllById(11).map { it.bookName })
        assertEquals("two", info.getComicBookInfoById(11)!!.bookName)

        shelf.removeById(11)
        assertNull(shelf.getComicBookById(11))
    }

    @Test
    fun litePalGroupsMoveIntoRoomOnce() {
        appDb.groupBookDao.addGroupBook(GroupBookEntity(21, "已有", 0))
        TBGroupUtil.saveIfNotExists(21, "旧名", isComic = false)
        TBGroupUtil.saveIfNotExists(22, "热血", isComic = true)

        // The transfer runs twice. LitePal ends empty, Room keeps its own name for 21, and 22
        // arrives only once.
        LitePalTransferRoomUtils.onTBGroupLitePalTransferRoom()
        LitePalTransferRoomUtils.onTBGroupLitePalTransferRoom()

        assertEquals(0, TBGroupUtil.findAll().size)
        assertEquals("已有", appDb.groupBookDao.getGroupBookById(21)!!.groupName)
        // With argument 1, only group 22 comes back, the one saved with isComic = true.
        assertEquals(listOf("热血"), appDb.groupBookDao.getAllGroupBook(1).map { it.groupName })
    }
}
