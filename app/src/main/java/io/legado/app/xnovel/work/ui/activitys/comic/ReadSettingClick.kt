/*
 * Click handler that opens the reading-settings panel by setting the reader activity's UI state to
 * ReadSetting.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

internal class ReadSettingClick(
    private val activity: ComicReadActivity
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.ReadSetting)
    }
}
