/*
 * Holds one comic chapter as a Room row keyed by book and chapter, and lets it travel between
 * Android components as a Parcelable. writeToParcel and createFromParcel must move fields in the
 * same order, so both need changing together.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same chapterId repeat across books, while a repeated bookId and
 * chapterId pair is one row.
 */
@Entity(primaryKeys = ["bookId", "chapterId"])
data class ComicBookChapterEntity(
    @ColumnInfo(name = "chapterId")
    val id: Int,
    val bookId: Int,
    var name: String = "",
    var url: String = "",
    var isContent: String = "",
    var path: String = "",

    //更新时间
    var updatedAt: Int = -1,

    var bookName: String = ""
) : Parcelable {

    /**
     * Writes follow constructor order, which createFromParcel reads back positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(bookId)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(isContent)
        parcel.writeString(path)
        parcel.writeInt(updatedAt)
        parcel.writeString(bookName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComicBookChapterEntity> {
        override fun createFromParcel(parcel: Parcel): ComicBookChapterEntity {
            // The !! reads rely on every string property being non-null when written.
            return ComicBookChapterEntity(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * Supplies empty null-filled arrays when the framework unpacks arrays of chapters.
         */
        override fun newArray(size: Int): Array<ComicBookChapterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
