/*
 * Stores a comic bookmark as a Room row keyed by book, chapter and page id, and lets it pass
 * between components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["bookId", "chapterId", "pageId"])
data class ComicBookMark(
    val bookId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    @ColumnInfo(name = "pageId")
    val contentId: Int,
    val contentIndex: Int,
    var createAt: Long,
    var title: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookId)
        dest.writeInt(chapterId)
        dest.writeInt(chapterIndex)
        dest.writeInt(contentId)
        dest.writeInt(contentIndex)
        dest.writeLong(createAt)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<ComicBookMark> {
        override fun createFromParcel(parcel: Parcel): ComicBookMark {
            return ComicBookMark(
                bookId = parcel.readInt(),
                chapterId = parcel.readInt(),
                chapterIndex = parcel.readInt(),
                contentId = parcel.readInt(),
                contentIndex = parcel.readInt(),
                createAt = parcel.readLong(),
                title = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ComicBookMark?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
