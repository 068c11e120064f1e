/*
 * Stateless singleton click handler that flips the stored night-mode preference each time it is
 * called.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.xnovel.work.manager.ComicSPUtil

internal object NightModeClick : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        ComicSPUtil.setNightMode(!ComicSPUtil.getNightMode())
    }
}
