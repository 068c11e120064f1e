/*
 * Finds where a book was last read. It checks the TBNovelBookUtil record first, then the
 * TBHistoryUtil record, and returns the caller's default when neither holds a positive value.
 */
package io.legado.app.xnovel.work.dbtables

object TBSqlUtil {

    //获取小说记录的最后阅读位置
    suspend fun findReadLastChapterId(book_id: Any, defaultChapterId: Int = -1): Int {
        val bookItem = TBNovelBookUtil.findItem(book_id)
        // A value of 0 or below counts as unset, so the lookup falls through to the history record
        // and then to defaultChapterId.
        if (bookItem != null && bookItem.last_read_chapter_id > 0) {
            return bookItem.last_read_chapter_id
        } else {
            val tb = TBHistoryUtil.findItemById(book_id)
            if (tb != null && tb.last_read_chapter_id > 0) {
                return tb.last_read_chapter_id
            } else {
                return defaultChapterId
            }
        }
    }


    //获取小说记录的最后阅读位置
    suspend fun findReadLastChapterPosition(book_id: Any, defaultChapterId: Int = -1): Int {
        val bookItem = TBNovelBookUtil.findItem(book_id)
        // Works like findReadLastChapterId but on the chapter index. For example, book index 0
        // with history index 5 returns 5, and both at 0 returns defaultChapterId.
        if (bookItem != null && bookItem.last_read_chapter_index > 0) {
            return bookItem.last_read_chapter_index
        } else {
            val tb = TBHistoryUtil.findItemById(book_id)
            if (tb != null && tb.last_read_chapter_index > 0) {
                return tb.last_read_chapter_index
            } else {
                return defaultChapterId
            }
        }
    }


}
