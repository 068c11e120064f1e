/*
 * Each @Column var is a column of a LitePal table, and saving goes through LitePalSupport. A row
 * holds a book's ids, group, newest chapter, reading position, pin fields, local file path and the
 * book itself as JSON text.
 */
package io.legado.app.xnovel.work.dbtables

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class TBNovelBook : LitePalSupport() {
    @Column
    var book_id: Int = 0

    @Column
    var group_id: Long = 0

    @Column
    var isComic: Boolean = false

    @Column
    var is_local_file: Boolean = false

    @Column
    var last_chapter_id: Int = 0

    /**
     * TBSqlUtil reads last_read_chapter_id and last_read_chapter_index and counts only values
     * above 0, so the default 0 means no saved position.
     */
    @Column
    var last_read_chapter_id: Int = 0

    @Column
    var last_read_chapter_index: Int = 0

    @Column
    var last_read_page: Int = 0

    @Column
    var last_read_time: Long = 0

    @Column
    var record: Int = 0

    @Column
    var set_top_time: Long = 0

    @Column
    var top: Int = 0

    @Column
    var group_name: String = ""

    @Column
    var last_chapter: String = ""

    @Column
    var book_json: String = ""

    @Column
    var local_file_url: String = ""
}
