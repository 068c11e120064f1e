/*
 * Clears a comic's cache, then sets progress to 100 on every list entry with the same comic id and
 * refreshes each matching row on the main thread.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.ComicCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 清除漫画缓存并将进度标记为100
 */
internal suspend fun SjComicFragment.markComicProgress(bean: SJBeanDefault) {
    ComicCacheManager.removeComicCache(bean.comic_info.id)
    val list = (binding?.rvSjComic?.adapter as BaseMultiDelegateQuickAdapter<SJBeanDefault>).data
    list.forEachIndexed { i, it ->
        if (it.comic_info.id == bean.comic_info.id) {
            it.comicProgress = 100
            // Only the row notification moves to Dispatchers.Main, and each duplicate id gets its
            // own notify.
            withContext(Dispatchers.Main) {
                notifySjComicItemChanged(i)
            }
        }
    }
}
