/*
 * Wraps LitePal queries on TBGroup by group_id or group_name: lookup, delete, insert-once and
 * rename, plus reading or clearing the whole table. Lookups return only the first matching row, so
 * if several rows share an id or a name only one of them is seen, while the deletes remove every
 * matching row.
 */
package io.legado.app.xnovel.work.dbtables

import org.litepal.LitePal

object TBGroupUtil {
    fun findItemById(group_id: Any): TBGroup? {
        return LitePal.where("group_id = ?", group_id.toString()).findFirst(TBGroup::class.java)
    }

    fun findItemByName(group_name: Any): TBGroup? {
        return LitePal.where("group_name = ?", group_name.toString()).findFirst(TBGroup::class.java)
    }

    fun deleteByName(group_name: Any) {
        LitePal.deleteAll(TBGroup::class.java, "group_name = ?", group_name.toString())
    }

    fun deleteById(group_id: Any) {
        LitePal.deleteAll(TBGroup::class.java, "group_id = ?", group_id.toString())
    }


    /**
     * Existence is checked by id alone, so a new id with a name already in use still adds a row.
     * isComic maps to bookType 1, and false maps to 0.
     */
    fun saveIfNotExists(group_id: Long, group_name: String , isComic: Boolean) {
        if (findItemById(group_id) == null) {
            val group = TBGroup()
            group.group_id = group_id
            group.group_name = group_name
            group.bookType = if(isComic) 1 else 0
            group.save()
        }
    }

    /**
     * Does nothing when no group has this id.
     */
    fun updateNameById(groupId: Any, newGroupName: String) {
        val group = findItemById(groupId)
        if (group != null) {
            group.group_name = newGroupName
            group.save()
        }
    }

    fun findAll(): List<TBGroup> {
        return LitePal.findAll(TBGroup::class.java)
    }

    fun deleteAll() {
        LitePal.deleteAll(TBGroup::class.java)
    }
}
