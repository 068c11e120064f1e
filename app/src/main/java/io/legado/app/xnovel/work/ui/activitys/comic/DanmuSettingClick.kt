/*
 * Click handler that opens the danmu settings panel by switching the reader activity's UI state to
 * DanmuSetting.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

internal class DanmuSettingClick(
    private val activity: ComicReadActivity
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.DanmuSetting)
    }
}
