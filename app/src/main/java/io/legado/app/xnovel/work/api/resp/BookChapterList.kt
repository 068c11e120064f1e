/*
 * Parses a book's chapters grouped by volume, and convertList flattens them into one display list.
 */
package io.legado.app.xnovel.work.api.resp

class BookChapterList {
    /**
     * book_id : 9
     * source_id : 1
     * use_rules : false
     * list : [{"id":"5","name":"第一卷","list":[{"id":"2372","num":"1","name":"石猴(一)"}]}]
     */

    var book_id: Int = 0

    var use_rules: Boolean = false
    var list: List<ChapterGroup> =emptyList()

    var source_host: String =""

    // 展平为一个列表：每组先放一个卷标题项（itemType = 1），再跟该组章节
    fun convertList(): List<ChapterItem> {
        val list = ArrayList<ChapterItem>()
        for (group in this.list) {
            val item = ChapterItem()
            item.id = group.id
            item.name = group.name
            item.itemType = 1
            list.add(item)
            // addAll adds the group's own chapter objects, not copies. For example, groups of 3
            // and 2 chapters yield 7 items: header, 3 chapters, header, 2 chapters.
            list.addAll(group.list)
        }
        return list
    }

}
