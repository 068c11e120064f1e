/*
 * LitePal table of book groups: an id, a display name, and bookType, which is 1 for comic groups
 * and 0 otherwise.
 */
package io.legado.app.xnovel.work.dbtables

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 分组表
 */
class TBGroup : LitePalSupport() {
    @Column
    var group_id: Long = 0

    @Column
    var group_name: String  = ""

    @Column
    var bookType: Int = 0
}
