/*
 * Holds system settings from a response; ad timing stays as strings and search ranks split by
 * female and male, all defaulting empty.
 */
package io.legado.app.xnovel.work.api.resp

class IndexSystemModel{
    var ad_start_day:String = ""
    var ad_interval_chapter:String = ""
    var book_search_rank_female:List<String> = emptyList()
    var book_search_rank_male:List<String> = emptyList()
    var brand_word = ""
    var disclaimer = ""
    var image_referer = ""
    var lack_book_help_people = ""
    var lack_book_week_find_num = ""
    var lack_book_week_help_num = ""
    var service_email = ""
    var share_url = ""
}
