/*
 * Switches the chapter panel to its bookmark tab. It marks the tapped tab as selected, deselects
 * the chapter tab, hides both chapter jump icons and shows the bookmark list.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

import io.legado.app.databinding.ActivityComicReadActivityBinding
import io.legado.app.utils.gone

internal class ShowBookMarkTabAction(
    private val binding: ActivityComicReadActivityBinding,
    private val activity: ComicReadActivity,
) : (AppCompatTextView) -> Unit {
    override fun invoke(it: AppCompatTextView) {
        it.isSelected = true
        binding.tvSwitchToChapterList.isSelected = false
        binding.ivChapterGoNow.gone()
        binding.ivChapterGoBottom.gone()
        // Swapping the adapter lets one RecyclerView serve both tabs, so the bookmark and chapter
        // lists never appear together.
        binding.rvComicChapter.adapter = activity.bookMarkAdapter
    }
}
