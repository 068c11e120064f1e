/*
 * Click handler that opens the reading-progress panel by setting the reader activity's UI state to
 * ReadProgress.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

internal class ReadProgressClick(
    private val activity: ComicReadActivity
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.ReadProgress)
    }
}
