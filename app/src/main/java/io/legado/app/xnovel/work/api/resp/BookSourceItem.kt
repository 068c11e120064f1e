package io.legado.app.xnovel.work.api.resp

class BookSourceItem {
    /**
     * internal_book_id_v2 : 600
     * source_id : 1
     * name : 笔趣阁_1
     * chapter_list_url : /merge_chapter_list/?book_id=0&source=1&token=
     * new_title : 第4章：青龙正步
     * show_text : 来源：笔趣阁_1
     *
     * internal_book_id : 0
     * people_num : 4511078
     * "use_rules": true,
     */
    var internal_book_id=0
    var internal_book_id_v2=0
    var people_num=0
    var use_rules=false
    /**
     * Defaults to 1, not 0, when source_id is missing.
     */
    var source_id = 1
    var name: String  =""
    /**
     * Sample value is a relative path, such as "/merge_chapter_list/?book_id=0&source=1&token=".
     */
    var chapter_list_url: String  =""
    var new_title: String  =""
    var show_text: String  =""


}
