/*
 * Reloads chapter content: it marks the refresh on the activity, clears the UI status, then resets
 * and resubmits the paging content on an IO coroutine.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RefreshClickListener(private val activity: ComicReadActivity) : (AppCompatTextView) -> Unit {

    override fun invoke(it: AppCompatTextView) {
        //刷新章节内容
        activity.refreshClicked = true
        activity.setUIStatus(ComicReadActivity.UIStatus.None)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Empty data goes in first so the old pages are dropped before the content flow is
            // resubmitted.
            activity.contentAdapter.submitData(activity.lifecycle, PagingData.empty())
            activity.submitContentPagerFlow()
        }
    }
}
