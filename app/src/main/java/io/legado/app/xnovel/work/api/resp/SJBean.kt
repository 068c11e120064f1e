/*
 * Base type for shelf list entries. getItemType returns cellItemType, so that field selects how
 * each entry is shown, and it is meant to hold one of the CELL_ constants. isSameData compares two
 * entries using only a few of their fields.
 */
package io.legado.app.xnovel.work.api.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

open class SJBean : MultiItemEntity {
    var last_read_time:Long = 0
    var last_update_time:Long = 0
    var is_top:Boolean = false

    var unreadChapterNum: Int = 0

    /**
     * Starts at CELL_DEFAULT (0), and only SJBad changes it on construction; every other subclass
     * keeps 0 unless a caller sets it.
     */
    var cellItemType:Int = 0
    override fun getItemType():Int{
        return this.cellItemType
    }
    companion object {
        const val CELL_DEFAULT = 0
        const val CELL_GROUP = 1
        const val CELL_AD = 2
    }
    /**
     * Returns true only when cellItemType, last_read_time, last_update_time and is_top all match.
     * Neither unreadChapterNum nor any subclass field is compared, so entries that differ only
     * there count as the same.
     */
    fun isSameData(data: SJBean):Boolean{

        if(this.cellItemType!=data.cellItemType){
            return false
        }
        if(this.last_read_time!=data.last_read_time){
            return false
        }
        if(this.last_update_time!=data.last_update_time){
            return false
        }

        if(this.is_top!=data.is_top){
            return false
        }

        return true
    }
}
