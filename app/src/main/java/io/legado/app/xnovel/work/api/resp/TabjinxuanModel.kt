/*
 * Holds the rank_list groups in a mutable list, so callers can add or remove them in place, and
 * the top_tabs groups in a read-only list.
 */
package io.legado.app.xnovel.work.api.resp

class TabjinxuanModel {
    var rank_list:MutableList<GroupList> = mutableListOf()
    var top_tabs: List<GroupList> = listOf()
}
