/*
 * Room data access for the group_info table. It inserts and updates whole group rows, and it looks
 * groups up by order_type, by name plus order_type, or by group_id. It also deletes a group by
 * group_id. None of these methods is suspend, so each runs on the calling thread.
 */
package io.legado.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.legado.app.data.entities.group.GroupBookEntity

@Dao
interface GroupBookDao {

    @Insert
    fun addGroupBook(groupBookEntity: GroupBookEntity)

    @Update
    fun updateGroupBook(groupBookEntity: GroupBookEntity)

    /**
     * Returns an empty list, not null, when no group has the given order_type.
     */
    @Query("SELECT * FROM group_info WHERE order_type = :bookType ")
    fun getAllGroupBook(bookType: Int): List<GroupBookEntity>


    /**
     * Returns null when no row matches. If several rows share the name and type, the first row the
     * query yields is returned.
     */
    @Query("SELECT * FROM group_info WHERE group_name = :groupName AND order_type = :bookType")
    fun getGroupBookByName(groupName: String, bookType: Int): GroupBookEntity?

    @Query("SELECT * FROM group_info WHERE group_id = :groupId")
    fun getGroupBookById(groupId: Long): GroupBookEntity?


    @Query("SELECT * FROM group_info WHERE group_id = :groupId And order_type = :bookType")
    fun getGroupBookByIdOrType(groupId: Long, bookType: Int): GroupBookEntity?


    @Query("DELETE FROM group_info WHERE group_id = :groupId")
    fun getDeleteById(groupId: Long)

}
