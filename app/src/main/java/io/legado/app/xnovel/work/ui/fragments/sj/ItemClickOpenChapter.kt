/*
 * Reads the last chapter id and list position for the book, then opens the reader there on the
 * main thread.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBSqlUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemClickOpenChapter(sjBean: SJBeanDefault) {
    val chapterId =
        TBSqlUtil.findReadLastChapterId(sjBean.book_info.id)
    val chapterListPosition =
        TBSqlUtil.findReadLastChapterPosition(sjBean.book_info.id)
    // Switches to Main because the opener starts an activity.
    withContext(Dispatchers.Main) {
        openReadBookAtChapter(sjBean, chapterId, chapterListPosition)
    }
}
