/*
 * Handles a tap in the chapter list by resolving the tapped item to a BookChapter and passing it
 * to the activity's click handler.
 */
package io.legado.app.ui.book.read.pure

import io.legado.app.data.entities.BookChapter

internal class InitViewChapterClick(
    private val item: ChapterClickItem,
    private val activity: PureReadBookActivity,
) {
    operator fun invoke() {
        // 获取当前点击的 bookChapter
        if (item.chapterItem?.tagBookChapter?.id == 0) {
            activity.onLeftChapterItemClick(
                activity.bookChapterList[item.position]
            )
        } else {
            var findItem: BookChapter? = null
            for (chapter in activity.bookChapterList) {
                if (chapter.tagBookChapter.id == item.chapterItem?.tagBookChapter?.id) {
                    findItem = chapter
                    break
                }
            }
            // If no chapter has a matching id, the tap is ignored.
            findItem?.let {
                activity.onLeftChapterItemClick(it)
            }
        }
    }
}
