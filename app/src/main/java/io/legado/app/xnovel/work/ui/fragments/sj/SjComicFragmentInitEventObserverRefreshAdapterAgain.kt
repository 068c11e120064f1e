package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * Same call as the other refresh-adapter handler: isRefresh is true.
 */
internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverRefreshAdapterAgain() {
    refreshAdapter(isRefresh = true)
}
