package io.legado.app.ui.book.read.page

import android.text.StaticLayout

/**
 * 一章排好版的正文：整章一个 StaticLayout，按可见高度切成若干页。
 * 位置都是 layout 文本中的字符下标，第 0 个字符是章节标题的开头。
 */
class TextChapter(
    val chapterIndex: Int,
    val title: String,
    val layout: StaticLayout,
    val pages: List<TextPage>
) {

    val pageSize: Int
        get() = pages.size

    fun getPage(index: Int): TextPage = pages[index.coerceIn(0, pages.size - 1)]

    /**
     * 含有该字符位置的页，超出时取首页或末页
     */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        for (page in pages) {
            if (charIndex < page.endPos) return page.index
        }
        return pages.size - 1
    }

    /**
     * 一页：layout 中 [startLine, endLine) 的行，对应文本 [startPos, endPos)
     */
    data class TextPage(
        val index: Int,
        val startLine: Int,
        val endLine: Int,
        val startPos: Int,
        val endPos: Int
    ) {
        fun text(chapter: TextChapter): String =
            chapter.layout.text.subSequence(startPos, endPos).toString()
    }
}
