/*
 * Jumps the reader to the view model's previous chapter when there is one; unlike
 * PrevChapterClick, it does nothing when there is none.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatImageView

internal class PrevChapterJump(
    private val activity: ComicReadActivity
) : (AppCompatImageView) -> Unit {
    override fun invoke(idView: AppCompatImageView) {
        val prevChapTaster = activity.viewModel.prevChapter
        if (prevChapTaster != null) {
            activity.jumpToChapter(prevChapTaster.id)
        }
    }
}
