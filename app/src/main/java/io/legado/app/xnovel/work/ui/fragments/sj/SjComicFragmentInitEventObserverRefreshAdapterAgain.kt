package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * Same call as the other refresh-adapter handler: needRequest is true.
 */
internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverRefreshAdapterAgain() {
    refreshAdapter(needRequest = true)
}
