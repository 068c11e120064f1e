/*
 * Removes one bookshelf entry from local storage and then refreshes the list screen. The
 * activity's isComic flag picks the path. Novels delete their stored book and their TBNovelBook
 * row. Comics drop their cache and their bookshelf record. Finally a Boolean event is posted on
 * the bus so observers of that key can refresh.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.ComicCacheManager
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.utils.CompatUtil

class BookSettingDeleteTask(
    private val activity: GroupBookListActivity,
    private val bean: SJBeanDefault
) {

    suspend fun run() {
        if (!activity.isComic) {
            if (!activity.isComic) {
                if (bean.book_info.is_local_file) {
                    // Local books are stored under "<id>_<local source>"
                    val key = "${bean.book_info.id}_${LoadManager.LOCAL_SOURCE}"
                    CompatUtil.delBook(key)
                    TBNovelBookUtil.removeById(bean.book_info.id)
                } else {
                    CompatUtil.delBook(bean.book_info.id)
                    // Both novel branches remove the TBNovelBook row by the plain id; only the key
                    // given to delBook differs.
                    TBNovelBookUtil.removeById(bean.book_info.id)
                }
            }
        } else {
            ComicCacheManager.removeComicCache(bean.comic_info.id)
            BookCaseUtils.removeById(bean.comic_info.id)
        }
        activity.refreshAdapter()
        LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD").post(true)
    }

}
