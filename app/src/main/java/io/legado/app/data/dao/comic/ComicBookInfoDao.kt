/*
 * Room access for comic_book_info rows, plus a save helper that chooses between insert and update.
 * saveIfNotExist reads the row by bookId first, then calls addComicBook or updateComicBook, so the
 * whole object is written either way. getBooksWithTask loads each book together with its related
 * rows through the ComicWithTasks relation.
 */
package io.legado.app.data.dao.comic

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.data.relation.ComicWithTasks

@Dao
interface ComicBookInfoDao {
    @Query("select * from comic_book_info where bookId = :bookId")
    suspend fun getAllById(bookId: Int):List<ComicBookInfoEntity>

    @Transaction
    @Query("SELECT * FROM comic_book_info")
    fun getBooksWithTask(): List<ComicWithTasks>

    /**
     * With IGNORE, inserting a bookId that already exists is silently dropped, so changes to a
     * stored book have to go through updateComicBook.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addComicBook(comicBook: ComicBookInfoEntity)

    @Update
    suspend fun updateComicBook(comicBook: ComicBookInfoEntity)

    @Query("select * from comic_book_info where bookId = :bookId")
    suspend fun getComicBookById(bookId: Int):ComicBookInfoEntity?

    @Query("select * from comic_book_info where bookId = :bookId")
    fun getComicBookInfoById(bookId: Int): ComicBookInfoEntity?

    suspend fun saveIfNotExist(comicBook: ComicBookInfoEntity){
        // An existing row is overwritten here: a null lookup leads to an insert, and any found row
        // leads to an update matched by primary key.
        val existing = getComicBookById(comicBook.bookId)
        if (existing == null){
            addComicBook(comicBook)
        }else{
            updateComicBook(comicBook)
        }
    }
}
