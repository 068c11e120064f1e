/*
 * Drops one comic's cache and sets the progress of its matching rows in the activity's adapter
 * list. The list is changed on the calling dispatcher, and only the redraw of each row switches to
 * the main thread.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.ComicCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 移除漫画缓存，并将对应条目的进度置为 100
class BookSettingClickTask(
  private val it: SJBeanDefault,
  private val activity: GroupBookListActivity
) {
  suspend fun run() {
    ComicCacheManager.removeComicCache(it.comic_info.id);
    val listData: MutableList<SJBeanDefault> =
      (activity.binding?.recyclerview?.adapter as BaseMultiDelegateQuickAdapter<SJBeanDefault>).data

    // Every row with the same comic id is updated, not just the first, so duplicate entries all
    // reach 100.
    listData.forEachIndexed { index, data ->

      if (data.comic_info.id == it.comic_info.id) {

        // The model is changed before notifyItemChanged, so the rebind reads 100.
        data.comicProgress=100;
        withContext(Dispatchers.Main){
          activity.binding?.recyclerview?.adapter?.notifyItemChanged(index);
        }
      }

    }
     }
}
