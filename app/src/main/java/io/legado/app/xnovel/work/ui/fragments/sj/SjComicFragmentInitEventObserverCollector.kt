/*
 * Turns each emitted list of one book's download tasks into a total count and a count of tasks
 * with non-zero status. It then hands both to the fragment's progress handler on the main thread.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.data.entities.comic.ComicDownloadTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class SjComicFragmentInitEventObserverCollector(
    private val fragment: SjComicFragment,
    private val bookId: Int
) : FlowCollector<List<ComicDownloadTask>> {
    override suspend fun emit(value: List<ComicDownloadTask>) {
        val total = value.size
        // Tasks with a non-zero status count towards the progress
        val loadSuccess = value.count { it.status != 0 }
        // This switches to Main because the handler updates the list adapter.
        withContext(Dispatchers.Main) {
            fragment.sjComicFragmentInitEventObserverProgress(total = total, loadSuccess = loadSuccess, bookId = bookId)
        }
    }
}
