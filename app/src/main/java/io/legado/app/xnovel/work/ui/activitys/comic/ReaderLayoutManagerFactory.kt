/*
 * Builds a new ReaderLayoutManager bound to the activity on every invocation and never hands back
 * an earlier one.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

internal class ReaderLayoutManagerFactory(
    private val activity: ComicReadActivity,
) : () -> ReaderLayoutManager {
    override fun invoke(): ReaderLayoutManager {
        return ReaderLayoutManager(activity)
    }
}
