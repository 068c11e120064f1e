/*
 * Passes each emission of the book's task flow to the collector, and suspends until the flow
 * completes.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.appDb

internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverTasks(bookId: Int) {
    val flow = appDb.comicDownloadTaskDao.getAllFlowById(bookId)
    flow.collect(SjComicFragmentInitEventObserverCollector(fragment = this, bookId = bookId))
}
