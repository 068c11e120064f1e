/*
 * Room queries for the purebookmarks table: read all bookmarks, those of one book, or those of one
 * chapter within a position range, plus insert, update and delete.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.PureBookmark

@Dao
interface PureBookmarkDao {

    @Query("SELECT * FROM purebookmarks")
    fun getAll(): List<PureBookmark>

    /**
     * Bookmarks of one book, newest first.
     */
    @Query("SELECT * FROM purebookmarks WHERE bookUrl LIKE :bookUrl ORDER BY createTime DESC")
    fun getBookmarkBySource(bookUrl: String): List<PureBookmark>

    /**
     * Bookmarks of one chapter whose position lies in [posStart, posEnd).
     */
    @Query(
        """
            SELECT * FROM purebookmarks 
            WHERE bookUrl LIKE :bookUrl 
            AND chapterId LIKE :chapterId 
            AND durChapterPos >= :posStart 
            AND durChapterPos < :posEnd
        """
    )
    /**
     * Example: posStart 100 and posEnd 200 return bookmarks at positions 100 through 199; a
     * bookmark at 200 belongs to the next range.
     */
    fun getBookmarkByPos(bookUrl: String, chapterId: Int, posStart: Int, posEnd: Int): List<PureBookmark>

    /**
     * REPLACE overwrites a bookmark with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmark: PureBookmark)

    @Update
    fun update(bookmark: PureBookmark)

    @Delete
    fun delete(vararg bookmark: PureBookmark)
}
