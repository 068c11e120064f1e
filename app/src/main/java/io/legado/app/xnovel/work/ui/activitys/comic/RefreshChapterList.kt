/*
 * Loads the chapter list if it is absent, then on the main thread selects a chapter, fills the
 * chapter adapter and label, and starts the content pager; a failed result returns before any UI
 * change.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshChapterList(activity: ComicReadActivity, history: ComicHistoryToUI?) {
    val result = activity.viewModel.refreshChapterListIfNotExist()
    val chapterList = result.getOrNull() ?: return

    withContext(Dispatchers.Main) {
        var index: Int
        // A jump id is used once and cancels the history scroll; otherwise the history chapter is
        // chosen, and any miss falls back to index 0.
        if (!activity.hasJumpToChapter && activity.jumpToChapterId >= 0) {
            activity.hasJumpToChapter = true
            activity.backToHistoryWhenFirst = false
            index =
                chapterList.indexOfFirst { it.id == activity.jumpToChapterId }
        } else {
            index =
                chapterList.indexOfFirst { history != null && it.id == history.chapterId }
        }
        index = if (index >= 0) index else 0

        activity.viewModel.setSelected(index)
        activity.binding.tvSwitchToChapterList.text = "目录" + chapterList.size
        activity.chapterAdapter.datas = chapterList.toMutableList()
        activity.chapterAdapter.notifyDataSetChanged()
        activity.submitContentPagerFlow()
    }
}
