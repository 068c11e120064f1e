/*
 * Toggles the reader's overlay. It opens the menu when no panel is showing, and closes whatever is
 * showing, whether the menu or any other panel, otherwise.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.view.View

internal class ToggleUiStatusClick(
    private val activity: ComicReadActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (activity.uiStatus == ComicReadActivity.UIStatus.None) {
            activity.setUIStatus(ComicReadActivity.UIStatus.Menu)
        } else {
            activity.setUIStatus(ComicReadActivity.UIStatus.None)
        }
    }
}
