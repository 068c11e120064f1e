/*
 * Room access for ComicReadHistory rows keyed by bookId. insertOrUpdate chooses between
 * insertOrIgnore and update inside one transaction, so callers can save a history entry without
 * checking whether it already exists.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.legado.app.data.entities.comic.ComicReadHistory

@Dao
interface ComicReadHistoryDao {

    @Query("SELECT * FROM ComicReadHistory")
    suspend fun getAllHistory(): List<ComicReadHistory>

    @Query("SELECT * FROM ComicReadHistory where bookId = :bookId")
    suspend fun getAllById(bookId: Int): List<ComicReadHistory>?

    @Query("SELECT * FROM ComicReadHistory where bookId = :bookId")
    suspend fun getById(bookId: Int): ComicReadHistory?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(model: ComicReadHistory): Long

    @Update
    suspend fun update(model: ComicReadHistory): Int

    @Transaction
    suspend fun insertOrUpdate(model: ComicReadHistory): Long{
        val history = getAllById(model.bookId)
        // A null or empty list means this book has no history yet, so the row is inserted; for
        // example, the first save for book 5 returns its new rowid.
        if (history.isNullOrEmpty()){
            return insertOrIgnore(model)
        }
        // Otherwise the row is updated by primary key, and the count of changed rows (1, or 0 if
        // no key matches) is returned as a Long. The result is therefore a rowid after an insert
        // but a row count after an update.
        return update(model).toLong()
    }

    /**
     * Deletes the reading history of every book.
     */
    @Query("delete from ComicReadHistory")
    suspend fun removeAllHistory()
}
