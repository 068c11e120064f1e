package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * The book is deleted locally first, so the refresh and upload no longer include it.
 */
suspend fun deleteBookAndRefresh(book: NovelBook, fragment: SjNovelFragment) {
    CompatUtil.delBook(book.id)
    fragment.refreshAdapterAndSyncUpload()
}
