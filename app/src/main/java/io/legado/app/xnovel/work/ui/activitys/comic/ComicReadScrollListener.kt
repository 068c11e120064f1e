/*
 * Keeps the comic reader in step with scrolling. When a drag starts, it closes any open UI panel.
 * It then retries failed page loads if view.isOverScroll reports true for a direction picked from
 * the read mode. On every scroll-state change it also writes the page key of the first visible
 * item to the view model.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.recyclerview.widget.RecyclerView
import io.legado.app.ui.comic.ZoomRecyclerView
import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil

class ComicReadScrollListener(
    private val activity: ComicReadActivity,
    private val view: ZoomRecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.setUIStatus(ComicReadActivity.UIStatus.None)
            // Japan and Normal modes both check direction 1, and Scroll mode checks direction 0.
            val direction = when (ComicSPUtil.getReadMode()) {
                ComicReadMode.Japan -> 1
                ComicReadMode.Normal -> 1
                ComicReadMode.Scroll -> 0
            }
            if (view.isOverScroll(direction)) {
                activity.contentAdapter.retry()   // 加载上次LoadState中失败的
            }
        }
        // 同步滑动和章节到ViewModel
        runCatching {
            val firstItem = activity.readerLayoutManager.findFirstVisibleItemPosition()
            // A negative position means no item is visible, so no page is recorded.
            if (firstItem < 0) return@runCatching
            activity.contentAdapter.peek(firstItem)?.let {
                activity.viewModel.setSelected(it.pageKey)
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
