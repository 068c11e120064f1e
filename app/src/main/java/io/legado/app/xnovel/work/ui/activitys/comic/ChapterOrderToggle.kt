/*
 * Flips the chapter list between normal and reversed layout when its toggle is tapped and updates
 * the label to match the new state.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

class ChapterOrderToggle(
    private val activity: ComicReadActivity,
    private val textView: AppCompatTextView
) : (AppCompatTextView) -> Unit {

    override fun invoke(p1: AppCompatTextView) {
        activity.chapterLayoutManager.reverseLayout = !activity.chapterLayoutManager.reverseLayout
        textView.text = if (activity.chapterLayoutManager.reverseLayout) "正序" else "倒序"
        // Reversing the layout moves the items, so this scrolls the selected chapter back to the
        // start edge with no offset.
        activity.chapterLayoutManager.scrollToPositionWithOffset(activity.chapterAdapter.selectedItem, 0)
    }
}
