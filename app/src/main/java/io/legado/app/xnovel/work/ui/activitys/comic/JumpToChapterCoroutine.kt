/*
 * Suspending entry point that only forwards to the activity's submitContentPagerFlow.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

internal suspend fun jumpToChapterCoroutine(activity: ComicReadActivity) {
    activity.submitContentPagerFlow()
}
