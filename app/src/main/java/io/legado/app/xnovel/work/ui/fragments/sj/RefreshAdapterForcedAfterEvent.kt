/*
 * Calls refreshAdapter with true, where refreshAdapterAfterEvent relies on the default argument.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

suspend fun refreshAdapterForcedAfterEvent(fragment: SjNovelFragment) {
    fragment.refreshAdapter(true)
}
