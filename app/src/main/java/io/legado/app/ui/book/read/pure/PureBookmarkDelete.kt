/*
 * Deletes a bookmark from the database, then on the main thread refreshes the chapter view's
 * bookmark list, shows a confirmation toast and asks the reader to redraw.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.data.appDb
import io.legado.app.data.entities.PureBookmark
import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.work.utils.CompatUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PureReadBookActivity.pureBookmarkDelete(bookmark: PureBookmark) {
    appDb.pureBookmarkDao.delete(bookmark)
    withContext(Dispatchers.Main){
        binding.chapterView.resetBookmarkListAdapter()
        CompatUtil.showToast("已删除书签")
        // callBack may be null, in which case the redraw is skipped.
        ReadBook.callBack?.upContent()
    }
}
