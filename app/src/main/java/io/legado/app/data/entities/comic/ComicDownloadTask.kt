/*
 * Tracks download status for one chapter of one comic as a Room row keyed by bookId and chapterId.
 * It passes between components as a Parcelable of three Ints in fixed order.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(primaryKeys = ["bookId", "chapterId"])
data class ComicDownloadTask(
    val bookId: Int,
    var chapterId: Int,
    var status: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookId)
        dest.writeInt(chapterId)
        dest.writeInt(status)
    }

    class Creator : Parcelable.Creator<ComicDownloadTask> {
        /**
         * Reads bookId, chapterId and status in the order writeToParcel wrote them; changing
         * either side alone shifts every value.
         */
        override fun createFromParcel(parcel: Parcel): ComicDownloadTask {
            return ComicDownloadTask(
                bookId = parcel.readInt(),
                chapterId = parcel.readInt(),
                status = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ComicDownloadTask?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
