/*
 * Calls refreshAdapterAndSyncUpload without arguments, so its defaults apply.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverRefreshAndSync() {
    refreshAdapterAndSyncUpload()
}
