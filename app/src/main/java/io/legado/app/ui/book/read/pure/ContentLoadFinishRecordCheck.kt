/*
 * Runs after a chapter's content has loaded. It compares the current page with the saved reading
 * position, using the shelf record if one exists and otherwise the browse history. When the
 * chapter matches but the page differs, it sets the skip flag. It then starts any pending
 * auto-scroll and applies the first-open scroll offset. Finally it marks loading as finished.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.service.help.ReadBook
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.dbtables.TBHistoryUtil

internal class ContentLoadFinishRecordCheck(
    private val activity: PureReadBookActivity,
) {
    operator fun invoke() {
        if (activity.sjRecordItem != null) {
            val durPageIndex = ReadBook.durPageIndex()
            if (activity.sjRecordItem?.last_read_chapter_id == activity.chapter_id && activity.chapter_id != -1) {
                // A null saved page also counts as different, and isSkipToPageEd makes this fire
                // at most once.
                if (!((activity.sjRecordItem?.last_read_page != null && durPageIndex == activity.sjRecordItem!!.last_read_page)) && !activity.isSkipToPageEd) {
                    LoggerUtil.out("Pure#ReadBook.CallBack 书架记录跳转 skipToPage.sjRecordItem = " + activity.sjRecordItem?.last_read_page)
                    activity.isSkipToPageEd = true
                }
            }
        } else {
            // History is consulted only when there is no shelf record.
            val history =
                TBHistoryUtil.findItemById(activity.book_id)
            if (history != null) {
                val durPageIndex = ReadBook.durPageIndex()
                if (history.last_read_chapter_id == activity.chapter_id && activity.chapter_id != -1) {
                    if (durPageIndex != history.last_read_page && !activity.isSkipToPageEd) {
                        LoggerUtil.out("Pure#ReadBook.CallBack 浏览记录跳转 skipToPage.lvRecordItem = " + history.last_read_page)
                        activity.isSkipToPageEd = true
                    }
                }
            }
        }
        if (activity.nextLoadIsAutoScroll) {
            activity.nextLoadIsAutoScroll = false
            activity.onBottomTabScrollClick()
        }
        // 首次打开章节
        if (activity.firstTimeScrollPagePos) {
            activity.binding.readView.setCurPageOffsetIfScrolling(ReadBook.durPagePos)
            activity.firstTimeScrollPagePos = false
        }
        activity.contentLoadFinished = true
    }
}
