/*
 * Passes the book info, chapter id and list position unchanged to GotoUtil, which starts the
 * reading screen.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.utils.GotoUtil

/**
 * 加载书籍阅读界面，并将进度切换到最后一次读的章节的最后一次阅读的位置
 */
fun openReadBookAtChapter(
    sjBean: SJBeanDefault,
    chapterId: Int,
    chapterListPosition: Int,
) {
    GotoUtil.startPureReadBookActivity(sjBean.book_info, chapterId, chapterListPosition)
}
