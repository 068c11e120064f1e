package io.legado.app.xnovel.work.dbtables

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 浏览记录表
 */
class TBHistory : LitePalSupport() {
    @Column
    var book_id: Int = 0

    /**
     * The book as JSON, saved on the first visit.
     */
    @Column
    var book_json: String = ""

    /**
     * 最后浏览的时间
     */
    @Column
    var level_time: Long = 0

    /**
     * The three last_read fields start at 0 until a reading position is saved.
     */
    @Column
    var last_read_chapter_id: Int = 0

    @Column
    var last_read_chapter_index: Int = 0

    @Column
    var last_read_page: Int = 0
}
