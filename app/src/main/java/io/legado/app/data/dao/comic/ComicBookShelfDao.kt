/*
 * Room access for comic_book_shelf, the shelf of comics keyed by bookId. Rows are added with
 * either REPLACE or IGNORE. updateReadHistory writes the reading position without touching other
 * columns. Rows can be read per book or per groupId, and removed one at a time or all at once.
 * Some methods block the calling thread and the others suspend.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.comic.ComicBookShelfEntity

@Dao
interface ComicBookShelfDao {
    /**
     * Spacer rows, where isSpacer is 1, are left out of this list.
     */
    @Query("select * from comic_book_shelf where isSpacer != 1")
    suspend fun getComicBookList(): List<ComicBookShelfEntity>

    @Query("SELECT * FROM comic_book_shelf WHERE bookId = :bookId")
    fun getComicBookById(bookId: Int): ComicBookShelfEntity?

    @Query("SELECT * FROM comic_book_shelf")
    suspend fun selectNoGroupListWithOrder(): List<ComicBookShelfEntity>

    @Query("SELECT * FROM comic_book_shelf WHERE groupId = :groupId")
    fun getComicBookShelfGroupListByGroupId(groupId: Long): List<ComicBookShelfEntity>

    /**
     * REPLACE deletes any row with the same key and then inserts the new one; the returned Long is
     * the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addComicBook(comicBook: ComicBookShelfEntity): Long

    /**
     * Returns -1 when a row with the same key exists and the insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addComicBookOrIgnore(comicBook: ComicBookShelfEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateComicBookShelf(comicBookShelfEntity: ComicBookShelfEntity)

    /**
     * Only the five reading-position columns change. If a caller passes just bookId, the defaults
     * apply: time becomes 0 and every id and index becomes -1, which clears the position.
     */
    @Query("update comic_book_shelf set lastReadTime=:lastReadTime,lastReadChapterId=:lastReadChapterId,lastReadPageIndex=:lastReadPageIndex,lastReadPageId=:lastReadPageId,lastReadChapterIndex=:lastReadChapterIndex where bookId = :bookId")
    suspend fun updateReadHistory(
        bookId: Int,
        lastReadTime: Long = 0,
        lastReadChapterId: Int = -1,
        lastReadPageIndex: Int = -1,
        lastReadPageId: Int = -1,
        lastReadChapterIndex: Int = -1,
    )

    @Query("DELETE FROM comic_book_shelf WHERE bookId = :bookId")
    suspend fun removeById(bookId: Int)

    /**
     * Deletes every shelf row, with no filter.
     */
    @Query("DELETE FROM comic_book_shelf")
    fun removeAllComicBookShelf()
}
