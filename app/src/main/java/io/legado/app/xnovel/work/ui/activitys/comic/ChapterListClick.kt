/*
 * Click handler for a text view that switches the comic reader activity into its ChapterList UI
 * state; the clicked view itself is ignored.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

internal class ChapterListClick(
    private val activity: ComicReadActivity
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.ChapterList)
    }
}
