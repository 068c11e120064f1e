/*
 * When the user lets go of a seek bar, scrolls the comic reader so that the bar's progress is
 * taken as a page offset from where the current chapter starts in the loaded list.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar

class ChapterProgressSeekListener(private val activity: ComicReadActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {}
    override fun onStartTrackingTouch(p0: SeekBar?) {}
    override fun onStopTrackingTouch(p0: SeekBar?) {
        // The chapter's start is the first item whose chapterId matches nowChapter's id, or -1
        // when there is none, with 0 used when nothing matches; e.g. a start of 40 and progress 5
        // scrolls to 45.
        val snapshot = activity.contentAdapter.snapshot()
        val startIndex = snapshot.find {
            it?.chapterId == activity.viewModel.nowChapter?.id ?: -1
        }?.let {
            snapshot.indexOf(it)
        } ?: 0
        activity.readerLayoutManager.scrollToPositionWithOffset(p0?.let { it.progress + startIndex } ?: 0, 0)
    }
}
