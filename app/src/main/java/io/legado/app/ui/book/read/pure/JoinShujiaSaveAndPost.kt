/*
 * Saves a book locally unless it is already stored, posts a ConvertBook wrapping it on the
 * EVENT_SHUJIA_JOIN_SUCCESSFUL bus channel, then closes the activity.
 */
package io.legado.app.ui.book.read.pure

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//加入书架后本地保存并且发送通告
suspend fun PureReadBookActivity.joinShujiaSaveAndPost(book: NovelBook) {
    TBNovelBookUtil.saveIfNotExist(book)
    val book2 = ConvertBook(book)
    LiveEventBus.get<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL").post(book2)
    // The save and post run on the caller's dispatcher; finishing the activity is moved onto the
    // main thread.
    withContext(Dispatchers.Main) {
        finish()
    }
}
