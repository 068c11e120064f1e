/*
 * Click handler for the next-chapter button. It jumps the reader to the view model's next chapter,
 * or shows a toast saying there are no more chapters when nextChapter is null.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import io.legado.app.databinding.ViewComicReadProgressBinding

internal class NextChapterClick(
    private val activity: ComicReadActivity,
    private val binding: ViewComicReadProgressBinding
) : (AppCompatImageView) -> Unit {
    override fun invoke(idView: AppCompatImageView) {
        val nextChapTaster = activity.viewModel.nextChapter
        if (nextChapTaster != null) {
            activity.jumpToChapter(nextChapTaster.id)
        } else {
            Toast.makeText(activity, "没有章节了", Toast.LENGTH_SHORT).show()
        }
    }
}
