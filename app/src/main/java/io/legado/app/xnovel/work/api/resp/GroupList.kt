/*
 * A group of RankListModel entries with layout fields, where getGroupConfig derives a GroupConfig
 * only from channel and key.
 */
package io.legado.app.xnovel.work.api.resp

class GroupList {
    var rank_name: String = ""
    var has_more: Int = 0
    var channel: String = ""
    var row_size: Int = 1
    var key: String = ""
    var position_name: String = ""
    var name: String = ""
    var position: Int = 0
    var list: List<RankListModel> = arrayListOf()

    // Layout for channels "1" and "3": one column for the "like" group, two otherwise
    fun getGroupConfig(): GroupConfig? {
        when (channel) {
            "1", "3" -> {
                return if (key == "like") GroupConfig(1, 4) else GroupConfig(2, 1)
            }
            "2" -> {
            }
        }
        // Channel "2" and any other channel fall through to here, so callers get null and must
        // handle it.
        return null
    }
}
