package io.legado.app.data.utils

import io.legado.app.data.appDb
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.xnovel.work.dbtables.TBGroupUtil

/**
 * Moves the groups kept by the older LitePal store into Room's group_info table.
 */
object LitePalTransferRoomUtils {

    /**
     * Each LitePal group whose id is not in Room yet is added with its name and book type; the
     * LitePal rows are removed afterwards, so a second call finds nothing to move.
     */
    fun onTBGroupLitePalTransferRoom() {
        val groups = TBGroupUtil.findAll()
        for (group in groups) {
            // Checking by id first means a call repeated after a failure adds only the groups
            // still missing.
            if (appDb.groupBookDao.getGroupBookById(group.group_id) == null) {
                appDb.groupBookDao.addGroupBook(
                    GroupBookEntity(group.group_id, group.group_name, group.bookType)
                )
            }
        }
        // This runs only after every group is in Room; if an insert throws, the LitePal rows stay
        // for the next call.
        TBGroupUtil.deleteAll()
    }
}
