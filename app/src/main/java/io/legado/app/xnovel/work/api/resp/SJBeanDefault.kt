/*
 * Shelf entry for a single book or comic. It carries both a novel info object and a comic info
 * object, plus grouping, pin-time and adapter edit state.
 */
package io.legado.app.xnovel.work.api.resp

class SJBeanDefault():SJBean() {

    companion object {
        const val ADAPTER_MODE_NONE = 0
        const val ADAPTER_MODE_EDIT = 1
        const val ADAPTER_MODE_GONE = -1
    }

    var book_info:NovelBook = NovelBook()
    var comic_info: ComicBook = ComicBook()
    var chapter_id: Int = 0
    var is_new: Boolean = false
    var is_group: Boolean = false
    var group_id: Int = 0
    var set_top_time: Int = 0
    /**
     * Expected to hold ADAPTER_MODE_NONE (0), ADAPTER_MODE_EDIT (1) or ADAPTER_MODE_GONE (-1), and
     * it starts as NONE.
     */
    var adapter_mode: Int = 0
    var adapter_selected: Boolean = false
    var comicProgress: Int = 100//漫画进度
}
