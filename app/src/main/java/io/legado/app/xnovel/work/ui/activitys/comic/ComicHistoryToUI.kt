/*
 * Carries a reading position: chapter and page, each as id and index.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

data class ComicHistoryToUI(
    val chapterId: Int,
    val chapterIndex: Int,
    val pageId: Int,
    val pageIndex: Int,
)
