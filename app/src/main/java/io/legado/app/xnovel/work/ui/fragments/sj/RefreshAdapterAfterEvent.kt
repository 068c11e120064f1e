/*
 * Refreshes the fragment's list using refreshAdapter's default argument, with no sync upload.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

suspend fun refreshAdapterAfterEvent(fragment: SjNovelFragment) {
    fragment.refreshAdapter()
}
