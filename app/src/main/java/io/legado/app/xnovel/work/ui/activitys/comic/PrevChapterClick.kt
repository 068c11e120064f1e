/*
 * Click handler for the previous-chapter button. It jumps the reader to the view model's previous
 * chapter, or shows a toast saying there are no more chapters when prevChapter is null.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import io.legado.app.databinding.ViewComicReadProgressBinding

internal class PrevChapterClick(
    private val activity: ComicReadActivity,
    private val binding: ViewComicReadProgressBinding
) : (AppCompatImageView) -> Unit {
    override fun invoke(idView: AppCompatImageView) {
        val prevChapTaster = activity.viewModel.prevChapter
        if (prevChapTaster != null) {
            activity.jumpToChapter(prevChapTaster.id)
        } else {
            Toast.makeText(activity, "没有章节了", Toast.LENGTH_SHORT).show()
        }
    }
}
