package io.legado.app.xnovel.work.dbtables

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 章节书源表: the source a chapter of a book was read from.
 */
class TBChapterSource : LitePalSupport() {
    /**
     * Long here, while TBHistory.book_id is an Int.
     */
    @Column
    var book_id: Long = 0

    @Column
    var chapter_id: Long = 0

    /**
     * The BookSourceItem as JSON.
     */
    @Column
    var source_json: String = ""
}
