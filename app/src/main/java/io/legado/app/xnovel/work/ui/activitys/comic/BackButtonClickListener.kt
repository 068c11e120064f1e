/*
 * Forwards a tap on the back image button to the reading activity's own back handling.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.ImageButton

/**
 * 返回键处理事件
 */
internal class BackButtonClickListener(
    private val activity: ComicReadActivity
) : (ImageButton) -> Unit {

    override fun invoke(it: ImageButton) {
        activity.onBackPressed()
    }
}
