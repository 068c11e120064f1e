/*
 * Room access for cached page files of a comic chapter. Pages are read per book and chapter,
 * sorted by pageIndex, and written in batches that replace rows with the same key.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.comic.ComicCacheFileInfo

@Dao
interface ComicCacheFileInfoDao {

    @Query("SELECT * FROM ComicCacheFileInfo WHERE bookId = :bookId and chapterId = :chapterId order by pageIndex ASC ")
    suspend fun getContentList(bookId: Int, chapterId: Int): List<ComicCacheFileInfo>

    /**
     * Returns one rowid per input item, in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllOrReplace(model: List<ComicCacheFileInfo>):List<Long>

}
