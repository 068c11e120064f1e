/*
 * Room access for comic chapter rows, keyed by bookId and chapterId. Chapters are inserted one at
 * a time or in batches, read for one book either unordered or sorted by chapterId, and deleted per
 * book. Every call is a suspend function and must be made from a coroutine.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.comic.ComicBookChapterEntity

@Dao
interface ComicBookChapterDao {
    /**
     * With IGNORE, a chapter that collides on a primary or unique key is dropped, and the stored
     * row is left unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun add(entity: ComicBookChapterEntity)

    @Query("select* from ComicBookChapterEntity")
    suspend fun getAll(): List<ComicBookChapterEntity>

    /**
     * In a batch, each colliding row is skipped on its own and the other rows are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAll(entity:List<ComicBookChapterEntity>)

    /**
     * This query has no ORDER BY, so row order is not fixed; getChaptersByOrder returns rows
     * sorted by chapterId.
     */
    @Query("select* from ComicBookChapterEntity where bookId = :bookId")
    suspend fun getAllChapterByBookID(bookId: Int):List<ComicBookChapterEntity>

    @Query("select * from ComicBookChapterEntity where bookId = :bookId and chapterId= :chapterId")
    suspend fun getChapterByID(bookId: Int,chapterId: Int):ComicBookChapterEntity?

    @Query("select* from ComicBookChapterEntity where bookId = :bookId order by chapterId ASC")
    suspend fun getChaptersByOrder(bookId: Int):List<ComicBookChapterEntity>

    @Query("delete from ComicBookChapterEntity where bookId =:bookId")
    suspend fun removeByBookId(bookId: Int)
}
