/*
 * Stops the refresh layout's load-more animation on the post screen.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

internal fun PostDetailActivity.`LoadMoreCommentList$finish`() {
    binding.layoutRefresh.finishLoadMore()
}
