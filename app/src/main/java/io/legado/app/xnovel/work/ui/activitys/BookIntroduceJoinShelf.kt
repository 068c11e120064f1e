/*
 * Saves the info's book to the shelf database, then posts that book on the join-success event.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.bean.ConvertBookInfo

suspend fun bookIntroduceJoinShelf(
    activity: BookIntroduceActivity,
    info: ConvertBookInfo,
) {
    // info.book must be non-null here, or the !! throws.
    activity.saveToBookShelfDB(info.book!!)
    LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL").post(info.book)
}
