package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * Refreshes and syncs like the other handler, but passes isRefresh as true.
 */
internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverSyncUpload() {
    refreshAdapterAndSyncUpload(isRefresh = true)
}
