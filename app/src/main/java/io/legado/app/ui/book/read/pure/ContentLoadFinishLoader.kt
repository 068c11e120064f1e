/*
 * Looks up the shelf record for the current book, then runs the post-load record check on the main
 * thread.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContentLoadFinishLoader(
    private val activity: PureReadBookActivity,
) {
    suspend operator fun invoke() {
        activity.sjRecordItem = TBNovelBookUtil.findItem(
            activity.book_id
        )
        // The check reads and changes views, so it must run on Main, after the record has been
        // assigned.
        withContext(Dispatchers.Main) {
            ContentLoadFinishRecordCheck(activity).invoke()
        }
    }
}
