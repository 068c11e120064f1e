package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * Reloads the shelf list with needRequest set, so data is requested again.
 */
internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverRefreshAdapter() {
    refreshAdapter(needRequest = true)
}
