/*
 * Loads one page of comments for a post, then on the main thread either applies it or shows a
 * failure toast.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import io.legado.app.xnovel.work.api.OkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailActivity.loadMoreCommentList(pid: Int) {
    OkApi.circleContentTalkList(0, pid, 0, page)
        .onSuccess {
            withContext(Dispatchers.Main) {
                `LoadMoreCommentList$main`(it)
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                `LoadMoreCommentList$failed`()
            }

        }
    // Runs after either branch, so the load-more indicator stops on both success and failure.
    withContext(Dispatchers.Main) {
        `LoadMoreCommentList$finish`()
    }
}
