/*
 * Switches the panel back to the chapter list and undoes the bookmark tab. It selects the tapped
 * tab, deselects bookmarks and shows both jump icons again.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

import io.legado.app.databinding.ActivityComicReadActivityBinding
import io.legado.app.utils.visible

internal class ShowChapterListTabAction(
    private val binding: ActivityComicReadActivityBinding,
    private val activity: ComicReadActivity,
) : (AppCompatTextView) -> Unit {
    override fun invoke(it: AppCompatTextView) {
        it.isSelected = true
        binding.tvSwitchToMarkList.isSelected = false
        binding.ivChapterGoNow.visible()
        binding.ivChapterGoBottom.visible()
        // Puts the activity's chapter adapter back on this list, which the bookmark tab points at
        // its own adapter.
        binding.rvComicChapter.adapter = activity.chapterAdapter
    }
}
