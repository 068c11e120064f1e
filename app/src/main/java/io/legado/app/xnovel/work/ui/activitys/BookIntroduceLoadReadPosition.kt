/*
 * Opens the reader at the book's last read chapter and position, both looked up in TBSqlUtil.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.xnovel.work.bean.ConvertBookInfo
import io.legado.app.xnovel.work.dbtables.TBSqlUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookIntroduceLoadReadPosition(info: ConvertBookInfo) {
    // The book's firstChapterId is passed as the fallback chapter.
    val chapterId = TBSqlUtil.findReadLastChapterId(info.book!!.id, info.book!!.firstChapterId,)
    // -1 is passed as the fallback position.
    val position = TBSqlUtil.findReadLastChapterPosition(info.book!!.id,-1)
    // The lookups may run off the main thread, so starting the activity is moved to Main.
    withContext(Dispatchers.Main) {
        GotoUtil.startPureReadBookActivity(info.book!!.novelBook, chapterId, position)
    }
}
