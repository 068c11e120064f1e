/*
 * Removes each given book from the book table, deletes stored content for books flagged as local
 * files, then ends edit mode on the main thread and refreshes the list.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.LoadManager
import io.legado.app.xnovel.work.utils.CompatUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除指定书籍集合并同步收尾 UI 状态。
 *
 * 删除后在主线程结束编辑状态，随后触发列表刷新。
 *
 * @param bookIds 待删除书籍集合。
 */
internal suspend fun SjNovelFragment.deleteBooksAndRefresh(bookIds: List<NovelBook>) {
    bookIds.forEach { novelBook ->
        TBNovelBookUtil.removeById(novelBook.id)
        if (novelBook.is_local_file) {
            // Local-file content is keyed by the book id, an underscore and
            // LoadManager.LOCAL_SOURCE; for example, id 42 gives "42_" followed by that constant.
            CompatUtil.delBook(novelBook.id.toString() + "_" + LoadManager.LOCAL_SOURCE)
        }
    }
    // Edit teardown runs on the main dispatcher and must return before the list refresh starts.
    withContext(Dispatchers.Main) {
        onSjNovelEditComplete()
    }
    refreshAdapterAndSyncUpload()
}
