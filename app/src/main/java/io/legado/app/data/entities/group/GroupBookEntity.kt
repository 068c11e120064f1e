/*
 * Maps one row of table group_info, keyed by group_id, holding a group name and an int kept in
 * column order_type. Parcelable: the fields are written as long, string and int, and read back in
 * that same order.
 */
package io.legado.app.data.entities.group

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bookType property is stored under column order_type, so raw queries must use that column
 * name.
 */
@Entity(tableName = "group_info")
data class GroupBookEntity(
    @PrimaryKey
    @ColumnInfo(name = "group_id")
    var groupId: Long = 0L,

    @ColumnInfo(name = "group_name")
    var groupName: String = "",

    @ColumnInfo(name = "order_type")
    var bookType: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GroupBookEntity> {
        override fun createFromParcel(parcel: Parcel): GroupBookEntity {
            return GroupBookEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupBookEntity?> = arrayOfNulls(size)
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(groupId)
        p.writeString(groupName)
        p.writeInt(bookType)
    }

    override fun describeContents(): Int = 0
}
