/*
 * Resets the reader's UI status to None once the chapter drawer has fully closed. Sliding, opening
 * and state changes are ignored.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class ChapterDrawerListener(private val activity: ComicReadActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {}

    override fun onDrawerClosed(drawerView: View) {
        activity.setUIStatus(ComicReadActivity.UIStatus.None)
    }

    override fun onDrawerStateChanged(newState: Int) {}
}
