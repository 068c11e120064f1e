/*
 * Source entry; name and chapter_list_url are nullable, and source_id defaults to 1.
 */
package io.legado.app.xnovel.work.api.resp

class ComicBookSourceItem {
    var name: String? = ""
    var source_id = 1
    var internal_book_id = 0
    var people_num = 0
    var new_title = ""
    var show_text = ""
    var chapter_list_url: String? = ""
}
