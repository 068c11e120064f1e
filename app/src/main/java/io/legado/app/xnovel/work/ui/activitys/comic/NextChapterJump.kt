/*
 * Jumps the reader to the view model's next chapter when there is one; unlike NextChapterClick, it
 * does nothing when there is none.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatImageView

internal class NextChapterJump(
    private val activity: ComicReadActivity
) : (AppCompatImageView) -> Unit {
    override fun invoke(idView: AppCompatImageView) {
        val nextChapTaster = activity.viewModel.nextChapter
        if (nextChapTaster != null) {
            activity.jumpToChapter(nextChapTaster.id)
        }
    }
}
