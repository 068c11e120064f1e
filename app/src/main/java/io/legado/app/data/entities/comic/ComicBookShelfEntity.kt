/*
 * Holds one comic's shelf state as a Room row in comic_book_shelf, one row per bookId. The state
 * is its group, pin flag and time, and where reading last stopped. It also travels as a
 * Parcelable, written by writeToParcel and rebuilt by Creator in the same field order.
 */
package io.legado.app.data.entities.comic

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When not given, last-read positions default to -1, and group, pin flag and times default to 0.
 */
@Entity(tableName = "comic_book_shelf")
data class ComicBookShelfEntity(
    @PrimaryKey
    val bookId: Int,
    // 分组id
    var groupId: Long = 0L,
    // 是否置顶
    var top: Int = 0,
    // 置顶置底的时间
    var setTopTime: Long = 0L,
    // 最后阅读时间
    var lastReadTime: Long = 0L,
    // 最后阅读-章节id
    var lastReadChapterId: Int = -1,
    // 最后阅读-资源下标
    var lastReadPageIndex: Int = -1,
    // 最后阅读-分页Id
    var lastReadPageId: Int = -1,
    // 最后阅读-章节下标
    var lastReadChapterIndex: Int = -1,
): Parcelable{

    // 占位行标记(isSpacer 列), 1 为占位行; 不写入 Parcel
    @ColumnInfo(name = "isSpacer")
    var spacer: Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * spacer sits outside the constructor, so a copy rebuilt from a Parcel gets 0 for it. Data
     * class equals, hashCode and copy also ignore it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookId)
        dest.writeLong(groupId)
        dest.writeInt(top)
        dest.writeLong(setTopTime)
        dest.writeLong(lastReadTime)
        dest.writeInt(lastReadChapterId)
        dest.writeInt(lastReadPageIndex)
        dest.writeInt(lastReadPageId)
        dest.writeInt(lastReadChapterIndex)
    }

    class Creator : Parcelable.Creator<ComicBookShelfEntity> {
        override fun createFromParcel(parcel: Parcel): ComicBookShelfEntity {
            return ComicBookShelfEntity(
                bookId = parcel.readInt(),
                groupId = parcel.readLong(),
                top = parcel.readInt(),
                setTopTime = parcel.readLong(),
                lastReadTime = parcel.readLong(),
                lastReadChapterId = parcel.readInt(),
                lastReadPageIndex = parcel.readInt(),
                lastReadPageId = parcel.readInt(),
                lastReadChapterIndex = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ComicBookShelfEntity?> {
            return arrayOfNulls(size)
        }
    }
}
