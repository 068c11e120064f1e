/*
 * Stores a comic's reading position as a Room row keyed by bookId, so each book holds at most one
 * row of chapter, page, source and last read time. It is also Parcelable: writeToParcel and
 * CREATOR move the seven fields through a Parcel in one fixed order.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ComicReadHistory(
    @PrimaryKey
    val bookId: Int,
    var chapterId: Int,
    var chapterIndex: Int,
    var pageId: Int,
    var pageIndex: Int,
    var sourceId: Int,
    var lastReadTime: Long = 0L
) : Parcelable {

    /**
     * The fields are written in constructor order, six ints and then one long. createFromParcel
     * reads them back by position, so any reordered or added field must change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookId)
        parcel.writeInt(chapterId)
        parcel.writeInt(chapterIndex)
        parcel.writeInt(pageId)
        parcel.writeInt(pageIndex)
        parcel.writeInt(sourceId)
        parcel.writeLong(lastReadTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ComicReadHistory> {
        override fun createFromParcel(parcel: Parcel): ComicReadHistory {
            return with(parcel) {
                // The arguments are positional: the six readInt calls fill bookId through sourceId
                // in the order written, and readLong fills lastReadTime.
                ComicReadHistory(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<ComicReadHistory?> = arrayOfNulls(size)
    }
}
