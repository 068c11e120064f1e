/*
 * Describes one stored comic book as LitePal-annotated columns: its id and group, the latest
 * chapter, where reading stopped (chapter id, chapter index and page) and when, the pin time and
 * pin flag, a copy of the group name, and the book itself as JSON.
 */
package io.legado.app.xnovel.work.dbtables

import org.litepal.annotation.Column

/**
 * 书籍表
 */
class LocalComicBook {
    /**
     * 书籍id
     */
    @Column
    var book_id = 0

    /**
     * 所在分组
     */
    @Column
    var group_id: Long = 0

    /**
     * 最新章节id
     */
    @Column
    var last_chapter_id = 0

    /**
     * 已读取到的章节id
     */
    @Column
    var last_read_chapter_id = 0

    /**
     * 已读取到的章节
     */
    @Column
    var last_read_chapter_index = 0

    /**
     * 已读取到的页
     */
    @Column
    var last_read_page = 0

    /**
     * 上次读书的时间
     */
    @Column
    var last_read_time: Long = 0

    /**
     * 置顶的时间
     */
    @Column
    var set_top_time: Long = 0

    /**
     * 是否置顶书籍
     */
    @Column
    var top = 0

    /**
     * 冗余书籍分组
     */
    @Column
    var group_name = ""

    @Column
    var last_chapter = ""

    /**
     * Keeps the whole book object as a JSON string, alongside the separate columns above.
     */
    @Column
    var book_json = ""
}
