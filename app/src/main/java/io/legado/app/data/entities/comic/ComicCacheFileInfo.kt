/*
 * Records one cached comic page for a chapter as a Room row keyed by book, chapter and content id,
 * with its key string, height and width. It passes between components as a Parcelable whose read
 * order in Creator matches writeToParcel.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["bookId", "chapterId", "contentId"])
data class ComicCacheFileInfo(
    val bookId: Int,
    val chapterId: Int,
    val contentId: Int,
    @ColumnInfo(name = "pageIndex")
    var contentIndex: Int,
    var contentKey: String,
    var contentHeight: Int,
    var contentWidth: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookId)
        dest.writeInt(chapterId)
        dest.writeInt(contentId)
        dest.writeInt(contentIndex)
        dest.writeString(contentKey)
        dest.writeInt(contentHeight)
        dest.writeInt(contentWidth)
    }

    class Creator : Parcelable.Creator<ComicCacheFileInfo> {
        /**
         * contentKey is read with !!, so a Parcel whose string slot is null throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): ComicCacheFileInfo {
            return ComicCacheFileInfo(
                bookId = parcel.readInt(),
                chapterId = parcel.readInt(),
                contentId = parcel.readInt(),
                contentIndex = parcel.readInt(),
                contentKey = parcel.readString()!!,
                contentHeight = parcel.readInt(),
                contentWidth = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ComicCacheFileInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
