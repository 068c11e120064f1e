/*
 * Handles paging load-state changes in the comic reader: it shows toasts on load errors, confirms
 * a user-requested refresh, and scrolls to a history page or bookmark once refresh finishes. Error
 * toasts fire only if the previous state stored on the activity was Loading, so repeated Error
 * callbacks stay silent.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import io.legado.app.xnovel.core.utils.LoggerUtil

class LoadStateListener(
        private val activity: ComicReadActivity,
        private val history: ComicHistoryToUI?
) : ((CombinedLoadStates) -> Unit) {

    override fun invoke(loadStates: CombinedLoadStates) {
        LoggerUtil.out("Allen loadstate = " + loadStates)

        // The branches are exclusive, so one callback reports at most one error, with refresh
        // checked before append and prepend.
        if (loadStates.refresh is LoadState.Error) {
            if (activity.refreshloadState is LoadState.Loading) {
                Toast.makeText(activity, "本章节尚未更新，请稍后再试", Toast.LENGTH_LONG).show()
            }
        } else if (loadStates.append is LoadState.Error) {
            if (activity.appendloadState is LoadState.Loading) {
                Toast.makeText(activity, "下一章节读取失败", Toast.LENGTH_LONG).show()
            }
        } else if (loadStates.prepend is LoadState.Error) {
            if (activity.prependloadState is LoadState.Loading) {
                Toast.makeText(activity, "前一章节读取失败", Toast.LENGTH_LONG).show()
            }
        } else if (loadStates.refresh is LoadState.NotLoading && activity.refreshClicked) {
            activity.refreshClicked = !activity.refreshClicked
            Toast.makeText(activity, "刷新成功", Toast.LENGTH_LONG).show()
        } else if (loadStates.refresh is LoadState.Error && activity.refreshClicked) {
            activity.refreshClicked = !activity.refreshClicked
        }

        // 从历史记录跳转到上次阅读位置
        if (activity.backToHistoryWhenFirst && loadStates.refresh is LoadState.NotLoading) {
            // Cleared before the search, so this jump is tried only on the first loaded refresh; a
            // page missing from the snapshot leaves the position as it is.
            activity.backToHistoryWhenFirst = false
            val list = activity.contentAdapter.snapshot()
            val index = list.indexOfFirst {
                it != null && history != null && it.contentId == history.pageId
            }
            if (index >= 0) {
                activity.readerLayoutManager.scrollToPositionWithOffset(index, 0)
            }
        }

        // 从书签界面回到正文界面
        if (activity.gotoBookMarkContentId > -1 && loadStates.refresh is LoadState.NotLoading && activity.refreshloadState is LoadState.Loading) {
            val list = activity.contentAdapter.snapshot()
            val index = list.indexOfFirst { it != null && it.contentId == activity.gotoBookMarkContentId }
            if (index >= 0) {
                activity.readerLayoutManager.scrollToPositionWithOffset(index, 0)
            }
            activity.gotoBookMarkContentId = -1
        }

        // Stored last because the checks above read these fields as the previous states.
        activity.prependloadState = loadStates.prepend
        activity.refreshloadState = loadStates.refresh
        activity.appendloadState = loadStates.append
        activity.refreshProgressSeek()
    }

}
