/*
 * Stateless singleton click handler that stores vertical as the saved comic orientation, ignoring
 * the tapped layout.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.RelativeLayout

import io.legado.app.xnovel.work.manager.ComicOrientationType
import io.legado.app.xnovel.work.manager.ComicSPUtil

internal object OrientationVerticalSetter : (RelativeLayout) -> Unit {

    override fun invoke(it: RelativeLayout) {
        ComicSPUtil.setOrientationType(ComicOrientationType.Vertical)
    }
}
