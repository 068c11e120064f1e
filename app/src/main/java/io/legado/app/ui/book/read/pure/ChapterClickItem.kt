package io.legado.app.ui.book.read.pure

import io.legado.app.data.entities.BookChapter

/**
 * 目录里被点击的一项：章节和它在列表中的位置
 */
class ChapterClickItem(item: BookChapter?, val position: Int) {
    val chapterItem: BookChapter? = item
}
