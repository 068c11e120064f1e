/*
 * Draws its text by hand instead of calling super.onDraw, painting each laid-out line at a pen
 * position kept in mLineX and mLineY. onDraw takes line bounds from the TextView's layout. For
 * each line it either calls draw, which stretches the line across the view width, or splits the
 * line into plain and colored pieces around the last ForegroundColorSpan. Each helper draws at the
 * current pen and advances mLineX by what it drew, so within a line they must run left to right
 * after onDraw resets mLineX.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PostContentTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var mViewWidth = 0
    private var mLineY = 0f
    private var mLineX = 0f
    private var foregroundColorSpanBuffer: ForegroundColorSpan? = null
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Cached for drawScaledText, which spreads the gap between this width and the line's
        // natural width over the characters.
        mViewWidth = measuredWidth
        val spanned = text
        foregroundColorSpanBuffer = null
        if (spanned is Spannable) {
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)
            // Only the last ForegroundColorSpan is kept, and the field is reset on each draw, so a
            // span from earlier text is not reused after the text loses its spans.
            spans.filter { it is ForegroundColorSpan }.lastOrNull()?.let {
                foregroundColorSpanBuffer = it as ForegroundColorSpan
            }
        }
        // The first baseline sits textSize below the top, and each later line moves down by a
        // fixed share of the measured height.
        mLineY = 0f
        mLineY += textSize
        // Nothing is drawn until the TextView has built its layout.
        val layout = layout ?: return
        val fontMetrics = paint.fontMetrics
        val lineCount = Math.min(lineCount, maxLines)
        // Integer division: a 300 px tall view with 4 drawn lines gives 75 px per line, whatever
        // line heights the layout itself uses.
        val perLineHeight = measuredHeight / lineCount
        for (i in 0 until lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            mLineX = 0f
            val foregroundColorSpan = foregroundColorSpanBuffer
            if (foregroundColorSpan == null) {
                draw(i < lineCount - 1, canvas, lineStart, text.subSequence(lineStart, lineEnd).toString(), StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint))
            } else {
                val range1 = (text as Spannable).getSpanStart(foregroundColorSpan)
                val range2 = (text as Spannable).getSpanEnd(foregroundColorSpan)
                val intersect = (lineStart..lineEnd).intersect(range1..range2)
                if (intersect.isNotEmpty()) {
                    val start = intersect.first()
                    val end = intersect.last()
                    // The color is restored so the rest of the line, and later frames, use the
                    // view's own paint color.
                    val oldColor = paint.color
                    drawNormalText(canvas, text.subSequence(lineStart, start).toString())
                    paint.color = foregroundColorSpan.foregroundColor
                    drawNormalText(canvas, text.subSequence(start, end).toString())
                    paint.color = oldColor
                    drawNormalText(canvas, text.subSequence(end, lineEnd).toString())
                } else {
                    draw(i < lineCount - 1, canvas, lineStart, text.subSequence(lineStart, lineEnd).toString(), StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint))
                }
            }
            mLineY += perLineHeight.toFloat()
        }
    }

    private fun draw(isNotLastLine: Boolean, canvas: Canvas, lineStart: Int, line: String, lineWidth: Float) {
        // Only lines before the last drawn line that do not end in a newline are stretched. The
        // rest keep their natural width.
        if (isNotLastLine && needScale(line)) {
            drawScaledText(canvas, lineStart, line, lineWidth)
        } else {
            drawNormalText(canvas, line)
        }
    }

    /**
     * 无缩放文本绘制
     * @param canvas
     * @param line
     */
    private fun drawNormalText(canvas: Canvas, line: String) {
        val lineWidth = StaticLayout.getDesiredWidth(line, paint)
        // 无缩放文本直接使用canvas#drawText 无需再处理间距
        canvas.drawText(line, mLineX, mLineY, paint)
        mLineX += lineWidth
    }

    private fun drawScaledText(canvas: Canvas, lineStart: Int, lineText: String, lineWidth: Float) {
        var lineText = lineText
        // 首行缩进处理  因为首行空格并没实际字符的，所以在第一次画的时候进行空格画
        if (isFirstLineOfParagraph(lineStart, lineText)) {
            canvas.drawText(TWO_CHINESE_BLANK, mLineX, mLineY, paint)
            val whiteSpaceWidth = StaticLayout.getDesiredWidth(TWO_CHINESE_BLANK, paint)
            mLineX += whiteSpaceWidth
            // Drops the two leading space characters, with the placeholder drawn in their place.
            lineText = lineText.substring(2) // remove leading indent characters
        }
        // Counted after the indent is removed, and still including any two leading full-width
        // spaces handled just below.
        val gapCount = lineText.length - 1
        var oneChar = 0f
        var i = 0
        // 行首两个全角空格直接绘制，不参与间距拉伸
        if (lineText.length > 2 && lineText[0] == '\u3000' && lineText[1] == '\u3000') {
            val s = lineText.substring(0, 2)
            oneChar = StaticLayout.getDesiredWidth(s, paint)
            canvas.drawText(s, mLineX, mLineY, paint)
            mLineX += oneChar
            i = 2
        }
        // Extra space added after each character. A 300 px view and a 280 px line of 11 characters
        // give d = 20 / 10 = 2 px.
        val d = (mViewWidth - lineWidth) / gapCount
        while (i < lineText.length) {
            val c = lineText[i]
            if (isEmojiCharacter(c.toInt())) {
                // runCatching turns a read past the last character into null, so a final lone
                // surrogate is drawn by itself.
                val c1 = kotlin.runCatching {
                    lineText[i + 1]
                }.getOrNull()
                val ss = if (c1 != null && isEmojiCharacter(c1.toInt())) {
                    charArrayOf(c, c1)
                } else {
                    charArrayOf(c)
                }
                val charWidth = StaticLayout.getDesiredWidth(String(ss), paint)
                canvas.drawText(String(ss), mLineX, mLineY, paint)
                // A two-char pair advances by two gaps, matching the one gap per char that
                // gapCount assumed.
                mLineX += charWidth + ss.size * d
                i += ss.size
            } else {
                val targetString = c.toString()
                val charWidth = StaticLayout.getDesiredWidth(targetString, paint)
                canvas.drawText(targetString, mLineX, mLineY, paint)
                mLineX += charWidth + d
                i++
            }
        }
    }

    /**
     * True for lines longer than 3 chars whose first two chars are ' '. lineStart is not
     * consulted.
     */
    private fun isFirstLineOfParagraph(lineStart: Int, line: String): Boolean {
        return line.length > 3 && line[0] == ' ' && line[1] == ' '
    }

    /**
     * 是否需要缩放以填充行尾空隙，以换行结尾的行不缩放
     *
     * @param line
     * @return
     */
    private fun needScale(line: String?): Boolean {
        // Null and empty lines also give false.
        return line?.let {
            it.isNotEmpty() && it[it.length - 1] != '\n'
        } ?: false
    }

    companion object {
        /**
         * 首行缩进占位
         */
        const val TWO_CHINESE_BLANK = " "
    }

    /**
     * Returns true for values outside the listed ranges. For a Char this covers the surrogate
     * halves 0xD800–0xDFFF, so both halves of a supplementary character are drawn together. It
     * also covers 0xFFFE, 0xFFFF and the control characters other than tab, LF and CR.
     */
    fun isEmojiCharacter(codePoint: Int): Boolean {
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD || codePoint >= 0x20 && codePoint <= 0xD7FF || codePoint >= 0xE000 && codePoint <= 0xFFFD || codePoint >= 0x10000 && codePoint <= 0x10FFFF)
    }

}
