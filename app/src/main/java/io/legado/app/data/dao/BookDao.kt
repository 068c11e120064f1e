package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.legado.app.data.entities.Book

@Dao
interface BookDao {

    @get:Query("SELECT * FROM books")
    val all: List<Book>

    /**
     * Null when no row has this bookUrl.
     */
    @Query("SELECT * FROM books WHERE bookUrl = :bookUrl")
    fun getBook(bookUrl: String): Book?

    /**
     * REPLACE makes this an upsert by bookUrl: saving a book again overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: Book)

    /**
     * Rows are matched by primary key alone, so only the bookUrl of each argument matters.
     */
    @Delete
    fun delete(vararg book: Book)
}
