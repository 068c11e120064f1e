/*
 * Room access for per-chapter download tasks keyed by bookId and chapterId. Tasks are read once or
 * observed as a Flow, both sorted by chapterId. They are created in batches that skip tasks
 * already stored, updated one at a time, and deleted per book or all together.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.comic.ComicDownloadTask
import kotlinx.coroutines.flow.Flow

@Dao
interface ComicDownloadTaskDao {
    @Query("SELECT * FROM ComicDownloadTask WHERE bookId = :bookId order by chapterId ASC")
    suspend fun getAllById(bookId: Int): List<ComicDownloadTask>

    @Query("SELECT * FROM ComicDownloadTask WHERE bookId = :bookId order by chapterId ASC")
    fun getAllFlowById(bookId: Int): Flow<List<ComicDownloadTask>>

    @Query("SELECT * FROM ComicDownloadTask WHERE bookId = :bookId and chapterId = :chapterId")
    suspend fun get(bookId: Int, chapterId: Int): ComicDownloadTask?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllOrIgnore(model: List<ComicDownloadTask>): List<Long>

    /**
     * The parameter named bookId holds a whole ComicDownloadTask. The returned Int is the number
     * of rows updated, or 0 if none match.
     */
    @Update
    suspend fun update(bookId: ComicDownloadTask): Int

    /**
     * A blocking call, unlike the suspend readers above it.
     */
    @Query("delete from ComicDownloadTask where bookId = :bookId")
    fun delete(bookId: Int)

    @Query("delete from ComicDownloadTask")
    fun deleteAll()
}
