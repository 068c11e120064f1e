package io.legado.app.ui.book.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.dp

/**
 * 一页的绘制：背景、页眉（章节名）、正文行、页脚（页码、进度、时间电量）和书签标记。
 * 翻页模式画 textChapter 的第 pageIndex 页；滚动模式从 scrollOffset 处连续画整章。
 * 排版和位置由 ReadView 给出。
 */
class ContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var textChapter: TextChapter? = null
    var pageIndex = 0
    var scrollMode = false
    var scrollOffset = 0

    /**
     * 没有正文可画时显示的提示（如加载中）
     */
    var message: String? = null
    var header: String = ""
    var footerLeft: String = ""
    var footerRight: String = ""
    var hasBookmark = false

    var contentLeft = 0
    var contentTop = 0
    var contentWidth = 0
    var contentHeight = 0
    var headerTop = 0

    var textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var tipPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val bookmarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E05B4B") }
    private val bookmarkPath = Path()

    fun setPage(chapter: TextChapter?, index: Int) {
        textChapter = chapter
        pageIndex = index
        scrollMode = false
        invalidate()
    }

    fun setScroll(chapter: TextChapter?, offset: Int) {
        textChapter = chapter
        scrollOffset = offset
        scrollMode = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bg = ReadBookConfig.bg
        if (bg != null) {
            bg.setBounds(0, 0, width, height)
            bg.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        val tipBaseline = -tipPaint.fontMetrics.ascent
        // Centres tip text in the band from headerTop to contentTop: band top + (band − textSize)
        // / 2 + ascent. For example, headerTop 0, contentTop 96 and textSize 36 give 30 + ascent.
        val headerBaseline = headerTop + (contentTop - headerTop - tipPaint.textSize) / 2 + tipBaseline
        canvas.drawText(ellipsize(header, contentWidth.toFloat()), contentLeft.toFloat(), headerBaseline, tipPaint)
        val footerTop = contentTop + contentHeight
        // The same centring, in the band from the content bottom to the view bottom.
        val footerBaseline = footerTop + (height - footerTop - tipPaint.textSize) / 2 + tipBaseline
        canvas.drawText(footerLeft, contentLeft.toFloat(), footerBaseline, tipPaint)
        // Right-aligned by its measured width to the content's right edge.
        canvas.drawText(
            footerRight,
            contentLeft + contentWidth - tipPaint.measureText(footerRight),
            footerBaseline,
            tipPaint
        )
        val chapter = textChapter
        // The message shows only when there is nothing to draw. Scroll mode draws even when the
        // page list is empty.
        if (chapter == null || (!scrollMode && chapter.pages.isEmpty())) {
            message?.let {
                canvas.drawText(
                    it,
                    (width - textPaint.measureText(it)) / 2,
                    contentTop + contentHeight / 2f,
                    textPaint
                )
            }
        } else {
            canvas.save()
            canvas.clipRect(contentLeft, contentTop, contentLeft + contentWidth, contentTop + contentHeight)
            // Layout y of the first shown line. Translating by contentTop − top puts it at the
            // content top.
            val top = if (scrollMode) scrollOffset else chapter.layout.getLineTop(chapter.getPage(pageIndex).startLine)
            canvas.translate(contentLeft.toFloat(), (contentTop - top).toFloat())
            if (scrollMode) {
                chapter.layout.draw(canvas)
            } else {
                // 只画本页的行，避免下一页首行的上半部分露出来
                val page = chapter.getPage(pageIndex)
                // endLine is exclusive, so endLine − 1 is the page's last line.
                canvas.clipRect(
                    0, top, contentWidth,
                    chapter.layout.getLineBottom(page.endLine - 1)
                )
                chapter.layout.draw(canvas)
            }
            canvas.restore()
        }
        if (hasBookmark) {
            val right = (contentLeft + contentWidth).toFloat()
            val w = 12.dp.toFloat()
            val h = 20.dp.toFloat()
            bookmarkPath.reset()
            // A ribbon 12dp wide and 20dp tall at the content's right edge, with a notch w / 2
            // deep cut into its bottom.
            bookmarkPath.moveTo(right - w, headerTop.toFloat())
            bookmarkPath.lineTo(right, headerTop.toFloat())
            bookmarkPath.lineTo(right, headerTop + h)
            bookmarkPath.lineTo(right - w / 2, headerTop + h - w / 2)
            bookmarkPath.lineTo(right - w, headerTop + h)
            bookmarkPath.close()
            canvas.drawPath(bookmarkPath, bookmarkPaint)
        }
    }

    private fun ellipsize(text: String, maxWidth: Float): String {
        if (tipPaint.measureText(text) <= maxWidth) return text
        var end = text.length
        // Characters come off the end until the text plus "…" fits. If nothing fits, the result is
        // "…" alone.
        while (end > 0 && tipPaint.measureText(text, 0, end) + tipPaint.measureText("…") > maxWidth) end--
        return text.substring(0, end) + "…"
    }
}
