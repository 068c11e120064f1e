/*
 * Reports true only when the captured read mode equals Scroll; any other mode gives false.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.xnovel.work.manager.ComicReadMode

internal class IsScrollReadModeA(private val mode: ComicReadMode) : () -> Boolean {
    override fun invoke(): Boolean {
        return mode == ComicReadMode.Scroll
    }
}
