/*
 * Deletes a shelf book through CompatUtil, then has the fragment refresh its list and run a sync
 * upload, so the deletion happens before the refresh.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.LoadManager

/**
 * Deletes by the NovelBook id alone, without the local-file key or the TBNovelBookUtil removal
 * used below.
 */
suspend fun deleteBookAndRefresh(book: NovelBook, fragment: SjNovelFragment) {
    CompatUtil.delBook(book.id)
    fragment.refreshAdapterAndSyncUpload()
}

/**
 * 删除单本书。
 *
 * 删除后会刷新列表并触发同步上传。
 *
 * @param bean 目标书籍项。
 */
internal suspend fun SjNovelFragment.deleteBookAndRefresh(bean: SJBeanDefault) {
    if (bean.book_info.is_local_file) {
        // Local files are stored under the id joined to LoadManager.LOCAL_SOURCE, so a bare id
        // would not match them.
        CompatUtil.delBook(bean.book_info.id.toString() + "_" + LoadManager.LOCAL_SOURCE)
    } else {
        CompatUtil.delBook(bean.book_info.id)
    }
    TBNovelBookUtil.removeById(bean.book_info.id)
    refreshAdapterAndSyncUpload()
}
