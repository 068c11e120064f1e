package io.legado.app.xnovel.work.api.resp

/**
 * The novel last opened in the reader and where reading stopped, kept to offer reopening it.
 */
class LocalBookModel {
    /**
     * Never null; a fresh NovelBook until the stored book is parsed in.
     */
    var book: NovelBook = NovelBook()
    var chapter_id = 0
    var chapter_index = 0
    var chapter_name: String? = ""
    var chapter_list_position = 0
}
