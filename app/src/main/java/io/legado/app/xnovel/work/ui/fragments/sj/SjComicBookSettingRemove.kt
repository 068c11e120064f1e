/*
 * Deletes one comic's cached content and its shelf row by the comic's id, then has the fragment
 * refresh its adapter and sync.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.appDb
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.ComicCacheManager

suspend fun removeBookSettingAndRefresh(bean: SJBeanDefault, fragment: SjComicFragment) {
    ComicCacheManager.removeComicCache(bean.comic_info.id)
    appDb.comicBookShelfDao.removeById(bean.comic_info.id)
    fragment.refreshAdapterAndSyncUpload()
}
