/*
 * Mutable chapter entry; itemType defaults to FLEX_ITEM_CONTENT, and the companion's only other
 * constant is FLEX_ITEM_GROUPTITLE.
 */
package io.legado.app.xnovel.work.api.resp

class ChapterItem {
    companion object {
        const val FLEX_ITEM_CONTENT = 0
        const val FLEX_ITEM_GROUPTITLE = 1
    }
    var name: String? = ""
    var id = 0
    var url: String? = ""
    var has_content = 0

    var top_id = 0
    var book_id = 0
    var itemType = FLEX_ITEM_CONTENT
    var source = 1
    var mtime: Long = 0

    var ctime = 0
}
