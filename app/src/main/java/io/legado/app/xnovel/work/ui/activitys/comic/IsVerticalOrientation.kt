/*
 * Returns true only when the orientation captured at construction is Vertical, and each call
 * repeats that comparison.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import io.legado.app.xnovel.work.manager.ComicOrientationType

internal class IsVerticalOrientation(private val mode: ComicOrientationType) : () -> Boolean {
    override fun invoke(): Boolean {
        return mode == ComicOrientationType.Vertical
    }
}
