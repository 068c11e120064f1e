/*
 * Deletes the activity's book from the novel table or the comic shelf table, by type, then posts
 * the remove event.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.data.appDb
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil

suspend fun bookIntroduceRemoveShelf(activity: BookIntroduceActivity) {
    if (activity.bookType == App.AppBookType.NOVEL_BOOK) {
        // convertBook must be non-null in both branches.
        TBNovelBookUtil.removeById(activity.convertBook!!.id)
    } else {
        appDb.comicBookShelfDao.removeById(activity.convertBook!!.id)
    }
    // Posted only after the delete has finished.
    LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_REMOVE_SUCCESSFUL").post(activity.convertBook)
}
