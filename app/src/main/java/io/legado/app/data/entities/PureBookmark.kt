/*
 * Stores a saved reading position as a Room row keyed by a random UUID. It can also be passed
 * between Android components as a Parcelable.
 */
package io.legado.app.data.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * 纯净书签信息
 */
@Parcelize
@Entity(
    tableName = "purebookmarks",
    primaryKeys = ["bookmark_id"]
)
/**
 * The UUID key is written to the table as its string form through UUIDConverter and read back the
 * same way.
 */
@TypeConverters(PureBookmark.UUIDConverter::class)
data class PureBookmark(
    val bookmark_id: UUID = UUID.randomUUID(),
    var bookUrl: String = "",
    var source_name: String = "",
    val createTime: Long = System.currentTimeMillis(),
    var bookName: String = "",
    var bookAuthor: String = "",
    var chapterId: Int = 0,
    var durChapterTitle: String = "",
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var bookText: String = "",
    var content: String = ""
) : Parcelable{
    class UUIDConverter {
        @TypeConverter
        fun fromUUID(uuid: UUID) : String {
            return uuid.toString()
        }

        @TypeConverter
        fun uuidFromString(string: String?) : UUID {
            // UUID.fromString throws on a null or malformed string, so a bad stored key fails here
            // rather than yielding a UUID.
            return UUID.fromString(string)
        }
    }
}
