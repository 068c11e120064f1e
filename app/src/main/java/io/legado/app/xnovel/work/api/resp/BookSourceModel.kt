/*
 * Wraps the source list response; its mutable list starts empty and can be edited after parsing.
 */
package io.legado.app.xnovel.work.api.resp

class BookSourceModel {
    /**
     * list : [{"internal_book_id_v2":600,"source_id":1,"name":"笔趣阁_1","chapter_list_url":"/merge_chapter_list/?book_id=0&source=1&token=","new_title":"第4章：青龙正步","show_text":"来源：笔趣阁_1"}]
     */

    var list: MutableList<BookSourceItem> =ArrayList()
}
