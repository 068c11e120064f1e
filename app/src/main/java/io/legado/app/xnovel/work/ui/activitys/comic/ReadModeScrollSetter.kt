/*
 * Stateless singleton click handler that stores Scroll as the saved comic read mode, ignoring the
 * tapped layout.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.RelativeLayout

import io.legado.app.xnovel.work.manager.ComicReadMode
import io.legado.app.xnovel.work.manager.ComicSPUtil

internal object ReadModeScrollSetter : (RelativeLayout) -> Unit {

    override fun invoke(it: RelativeLayout) {
        ComicSPUtil.setReadMode(ComicReadMode.Scroll)
    }
}
