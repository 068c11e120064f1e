/*
 * Works the same way as ChapterProgressSeekListener: on release, it scrolls the reader to the
 * current chapter's first loaded index plus the seek bar's progress.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.SeekBar

class ProgressSeekListener(private val activity: ComicReadActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {}
    override fun onStartTrackingTouch(p0: SeekBar?) {}
    override fun onStopTrackingTouch(p0: SeekBar?) {
        // The start index is found by matching chapterId against nowChapter's id, or -1 when there
        // is none, with 0 used when nothing matches; a null seek bar scrolls to position 0.
        val snapshot = activity.contentAdapter.snapshot()
        val startIndex = snapshot.find {
            it?.chapterId == activity.viewModel.nowChapter?.id ?: -1
        }?.let {
            snapshot.indexOf(it)
        } ?: 0
        activity.readerLayoutManager.scrollToPositionWithOffset(p0?.let { it.progress + startIndex } ?: 0, 0)
    }
}
