/*
 * Room access for comic bookmarks, each located by bookId, chapterId and pageId. A book's
 * bookmarks are observed as a Flow, a single mark is found by its position, and rows are inserted,
 * updated or deleted by entity.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.comic.ComicBookMark
import kotlinx.coroutines.flow.Flow

@Dao
interface ComicBookMarkDao {

    /**
     * The Flow emits a new list whenever the ComicBookMark table changes, with the highest
     * chapterId first.
     */
    @Query("select * from ComicBookMark where bookId = :bookId order by chapterId desc")
    fun getAllFlowById(bookId: Int): Flow<List<ComicBookMark>>

    /**
     * The contentId argument is matched against the pageId column.
     */
    @Query("select * from ComicBookMark where bookId = :bookId and chapterId = :chapterId and pageId = :contentId")
    suspend fun findMark(bookId: Int, chapterId: Int, contentId: Int): ComicBookMark?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(model: ComicBookMark): Long

    @Delete
    suspend fun delete(model: ComicBookMark)

    /**
     * Returns the number of rows updated, which is 0 if no row has the entity's primary key.
     */
    @Update
    suspend fun update(model: ComicBookMark): Int
}
