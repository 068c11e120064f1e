package io.legado.app.xnovel.work.ui.fragments.sj

/**
 * Reloads the shelf list with isRefresh set.
 */
internal suspend fun SjComicFragment.sjComicFragmentInitEventObserverRefreshAdapter() {
    refreshAdapter(isRefresh = true)
}
