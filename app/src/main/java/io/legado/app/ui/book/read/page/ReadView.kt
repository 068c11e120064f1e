/*
 * Lays out the current chapter text from ReadBook as one StaticLayout, cuts it into pages of
 * screen height, and shows them on three stacked ContentTextView children, or on curPage alone as
 * a scrolling window in scroll mode. upContent is the central refresh: it relays out only when the
 * chapter object or styleVersion has changed, maps ReadBook's position to a page or scroll offset,
 * and pushes text, header, footer and bookmark state to the children. Touch either drags page
 * children with translationX and ends in an animator that calls commitTurn, or moves scrollOffset
 * and hands chapter changes to ReadBook. This view both reads and writes ReadBook's shared
 * position fields.
 */
package io.legado.app.ui.book.read.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.OverScroller
import io.legado.app.data.appDb
import io.legado.app.help.ReadBookConfig
import io.legado.app.service.help.ReadBook
import io.legado.app.utils.dp
import io.legado.app.utils.getStatusBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max

/**
 * 阅读视图：把 ReadBook 当前章节的正文按设置的字号、行距、字体排成页，
 * 按翻页动画（0 覆盖，1 平移，2 仿真（按覆盖画），3 上下滚动，4 无动画）以点击或滑动翻页。
 * 点击左侧三分之一上一页（开启点击翻下页时也是下一页），右侧三分之一下一页，中间交给 callBack。
 */
class ReadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The view reports to its host only through these calls. onReadViewCenterClick comes from
     * taps. onReadViewBoundary comes from failed turns, scroll edges and overscroll releases.
     */
    interface CallBack {
        /** 点击了页面中部 */
        fun onReadViewCenterClick()

        /** 已在全书开头或结尾，无法再翻 */
        fun onReadViewBoundary(isEnd: Boolean)
    }

    /**
     * Null is allowed: every call site uses ?., so with no host, centre taps and boundary hits are
     * ignored.
     */
    var callBack: CallBack? = null

    /**
     * All three children get the same paint objects and content box. In scroll mode only curPage
     * is used and the other two stay invisible.
     */
    private val prevPage = ContentTextView(context, null)
    private val curPage = ContentTextView(context, null)
    private val nextPage = ContentTextView(context, null)

    /**
     * upStyle replaces this object rather than changing it, and hands the new reference to each
     * child. Any other replacement would have to do the same.
     */
    private var textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val tipPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * These hold the content box in view pixels. upMetrics recomputes them from the view size,
     * padding and status bar, and copies them into each child.
     */
    private var contentLeft = 0
    private var contentTop = 0
    private var contentWidth = 0
    private var contentHeight = 0
    private var headerTop = 0

    /** 每次排版参数变化加一，已排好的章节与之不符时重排 */
    private var styleVersion = 0
    /**
     * This is the styleVersion at which layoutChapter was built. It starts at -1, so the first
     * layoutIfNeed always builds.
     */
    private var layoutVersion = -1
    /**
     * layoutIfNeed compares this with ReadBook.curTextChapter by identity (===). A chapter object
     * installed by other code therefore always forces a rebuild.
     */
    private var layoutChapter: TextChapter? = null

    /**
     * Starts from the global setting. upPageAnim later gives the book's own value priority.
     */
    private var pageAnim = ReadBookConfig.pageAnim
    private val isScroll get() = pageAnim == SCROLL

    // 滚动模式
    private var scrollOffset = 0
    /**
     * This is the chapter that scrollOffset belongs to. When ReadBook's chapter is a different
     * object, upContent recomputes the offset from durPagePos.
     */
    private var scrollChapter: TextChapter? = null
    /**
     * This is the last durPagePos this view wrote itself. A different value in ReadBook means the
     * position was moved from outside, so the offset is derived again. The value -1 never matches
     * a real position.
     */
    private var scrollPos = -1
    /**
     * Carries out flings after a scroll-mode release; computeScroll polls it each frame.
     */
    private val scroller = OverScroller(context)
    /**
     * Counts the pixels a scroll-mode drag has gone past the chapter's top (negative) or bottom
     * (positive) during one gesture. It is zeroed on ACTION_DOWN and after release, where
     * onScrollRelease compares it with 80dp.
     */
    private var overScroll = 0

    // 触摸
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private var velocityTracker: VelocityTracker? = null
    private var startX = 0f
    private var startY = 0f
    /**
     * Holds the previous move's y, so scroll mode scrolls by the change per event rather than by
     * total distance.
     */
    private var lastY = 0f
    /**
     * Becomes true once the finger passes touchSlop from its start. Until then, a release counts
     * as a tap.
     */
    private var isMoving = false
    private var dragDirection = 0 // 1 下一页，-1 上一页，0 未定或不可翻
    /**
     * Holds the running turn or cancel animation. While it runs, new turns and new drag directions
     * are refused.
     */
    private var turnAnimator: ValueAnimator? = null

    // 自动翻页
    private var autoPage = false
    /**
     * Carries fractional pixels between ticks so slow speeds still move. For example, steps of 0.4
     * px give moves of 0, 0, 1, 0, 1.
     */
    private var autoScrollRemainder = 0f
    /**
     * The runnable reposts itself while autoPage is true. stopAutoPage removes the pending post,
     * and the check at the top ends a run that was already dequeued.
     */
    private val autoPageRunnable = object : Runnable {
        override fun run() {
            if (!autoPage) return
            if (isScroll) {
                // Each tick of about 16 ms moves contentHeight / (speed × 180) pixels, so one
                // screen takes roughly speed × 3 seconds. For example, contentHeight 1800 with
                // speed 10 gives 1 px per tick.
                val step = contentHeight / (ReadBookConfig.autoReadSpeed.coerceAtLeast(1) * 3f * 60f)
                autoScrollRemainder += step
                val dy = autoScrollRemainder.toInt()
                autoScrollRemainder -= dy
                if (dy > 0) scrollContent(dy, true)
                postDelayed(this, 16L)
            } else {
                // Paged mode turns one page every speed seconds, with a minimum of 1 second.
                // turnPage ignores the call during an animation or a load, and the loop keeps
                // posting regardless.
                turnPage(true)
                postDelayed(this, ReadBookConfig.autoReadSpeed.coerceAtLeast(1) * 1000L)
            }
        }
    }

    val isAutoPage: Boolean
        get() = autoPage

    /**
     * Shown as 100 until the first battery broadcast arrives.
     */
    private var batteryLevel = 100
    private val batteryReceiver = object : BroadcastReceiver() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // right away. If the extra is missing, the old value is kept.
        override fun onReceive(context: Context, intent: Intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, batteryLevel)
            upFooter()
        }
    }

    /**
     * Used only for the bookmark lookup. Its results are applied on the main thread.
     */
    private val scope = MainScope()
    /**
     * The footer clock is refreshed only when upFooter runs (on a content refresh or a battery
     * broadcast), not on a timer.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    init {
        // Add order sets drawing order: nextPage at the bottom, curPage in the middle, prevPage on
        // top. In cover mode the current page slides away to uncover the next one, and the
        // previous page slides in over the current one.
        addView(nextPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(curPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(prevPage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ReadBookConfig.upBg()
        // Width is still 0 here, so upMetrics leaves contentWidth at 0 and layoutIfNeed builds
        // nothing until onSizeChanged.
        upStyle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow.
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // runCatching is used because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        runCatching { context.unregisterReceiver(batteryReceiver) }
        // Auto paging and any running animator stop here, so neither keeps posting to or moving a
        // detached view.
        stopAutoPage()
        turnAnimator?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size changes the content box and pagination. Metrics, which bump styleVersion,
        // must be updated before upContent relays out.
        upMetrics()
        upContent()
    }

    /**
     * 背景变了
     */
    fun upBg() {
        ReadBookConfig.upBg()
        prevPage.invalidate()
        curPage.invalidate()
        nextPage.invalidate()
    }

    /**
     * 字号、行距、字体、颜色变了：重建画笔，下次显示时重新排版
     */
    fun upStyle() {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // The configured size is in sp, so the pixel size follows the system font scale.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, ReadBookConfig.textSize.toFloat(), resources.displayMetrics
        )
        paint.color = ReadBookConfig.durConfig.curTextColor()
        // A font path that is empty, missing or fails to load falls back to Typeface.DEFAULT
        // instead of throwing.
        paint.typeface = ReadBookConfig.textFont.takeIf { it.isNotEmpty() && File(it).exists() }
            ?.let { runCatching { Typeface.createFromFile(it) }.getOrNull() } ?: Typeface.DEFAULT
        textPaint = paint
        tipPaint.textSize = 12f.dp
        tipPaint.color = paint.color
        // Header and footer text use the body colour at 160/255 opacity, about 63%.
        tipPaint.alpha = 160
        for (page in arrayOf(prevPage, curPage, nextPage)) {
            page.textPaint = textPaint
            page.tipPaint = tipPaint
        }
        // Makes layoutIfNeed rebuild even when the chapter object is unchanged.
        styleVersion++
        upMetrics()
        upContent()
    }

    /**
     * 翻页动画变了（书自己的设置优先，-1 时用全局设置）
     */
    fun upPageAnim() {
        turnAnimator?.cancel()
        // Any negative book value means the global setting applies. For example, book -1 with
        // global 3 gives scroll mode.
        pageAnim = ReadBook.book?.pageAnim?.takeIf { it >= 0 } ?: ReadBookConfig.pageAnim
        // Forces the next upContent to recompute the scroll offset from durPagePos, since the
        // previous mode may have left it stale.
        scrollChapter = null
        upContent()
    }

    /**
     * 滚动模式下把 pos 所在行滚到顶部
     */
    fun setCurPageOffsetIfScrolling(pos: Int) {
        if (!isScroll) return
        ReadBook.durPagePos = pos
        // No real position equals -1, so upContent treats the position as moved from outside. It
        // then places the line holding pos at the top, even when chapter and stored position are
        // unchanged.
        scrollPos = -1
        upContent()
    }

    private fun upMetrics() {
        // Worked example: height 2000 px, status bar 60 px and 32dp = 96 px give contentTop 156
        // and contentHeight 2000 − 156 − 96 = 1748.
        val padding = 16.dp
        headerTop = if (ReadBookConfig.hideStatusBar) 0 else context.getStatusBarHeight()
        contentLeft = padding
        contentTop = headerTop + 32.dp
        // max(0, …) keeps the sizes non-negative for tiny or unmeasured views. layoutIfNeed skips
        // layout while either size is 0.
        contentWidth = max(0, width - padding * 2)
        contentHeight = max(0, height - contentTop - 32.dp)
        for (page in arrayOf(prevPage, curPage, nextPage)) {
            page.contentLeft = contentLeft
            page.contentTop = contentTop
            page.contentWidth = contentWidth
            page.contentHeight = contentHeight
            page.headerTop = headerTop
        }
        // Page height decides pagination, so a metrics change must invalidate cached layouts just
        // as a style change does.
        styleVersion++
    }

    /**
     * 按 ReadBook 当前正文和位置刷新三页
     */
    fun upContent() {
        // layoutIfNeed returns null while content is loading or the view has no size. The rest
        // still runs, so the pages show the loading message and the title.
        val chapter = layoutIfNeed()
        if (chapter != null) {
            // A saved page index can only become a character position after pagination. It is
            // consumed here once and reset to -1.
            if (ReadBook.pendingPageIndex >= 0) {
                ReadBook.durPagePos = chapter.getPage(ReadBook.pendingPageIndex).startPos
                ReadBook.pendingPageIndex = -1
            }
            // Paged mode snaps the position to the start of its page, so saved progress always
            // points at a page start. Scroll mode keeps the exact position.
            if (!isScroll) {
                ReadBook.durPagePos = chapter.getPage(ReadBook.durPageIndex()).startPos
            }
            ReadBook.upBookProgress()
        }
        val message = if (ReadBook.curContent == null) "加载中…" else null
        for (page in arrayOf(prevPage, curPage, nextPage)) {
            page.message = message
            page.header = ReadBook.curChapter?.title ?: ""
        }
        if (isScroll) {
            // 新的章节或位置被从外面改过（跳页、朗读）时，按位置重新定滚动偏移
            if (chapter != null && (chapter !== scrollChapter || ReadBook.durPagePos != scrollPos)) {
                // The offset is the top of the line holding durPagePos, clamped to the valid
                // range. For example, line top 4000 in a 5000 px layout with 1748 px of content
                // gives 3252.
                scrollOffset = clampOffset(
                    chapter,
                    chapter.layout.getLineTop(chapter.layout.getLineForOffset(ReadBook.durPagePos))
                )
                scrollChapter = chapter
                // Clamping may move the window, so the position is read back from the line now at
                // the top. It is also stored in scrollPos so the next refresh won't mistake it for
                // an outside change.
                ReadBook.durPagePos = chapter.layout.getLineStart(chapter.layout.getLineForVertical(scrollOffset))
                scrollPos = ReadBook.durPagePos
                ReadBook.upBookProgress()
            }
            curPage.setScroll(chapter, scrollOffset)
            prevPage.visibility = View.INVISIBLE
            nextPage.visibility = View.INVISIBLE
        } else {
            val index = ReadBook.durPageIndex()
            curPage.setPage(chapter, index)
            // Neighbour pages exist only inside the laid-out chapter. At the first or last page
            // the neighbour gets no chapter and is hidden, and a turn there goes through
            // commitTurn to the adjacent chapter.
            val hasPrev = chapter != null && index > 0
            val hasNext = chapter != null && index < chapter.pageSize - 1
            prevPage.setPage(if (hasPrev) chapter else null, index - 1)
            nextPage.setPage(if (hasNext) chapter else null, index + 1)
            // NONE keeps the neighbours hidden, because turns then swap content without visible
            // motion.
            prevPage.visibility = if (hasPrev && pageAnim != NONE) View.VISIBLE else View.INVISIBLE
            nextPage.visibility = if (hasNext && pageAnim != NONE) View.VISIBLE else View.INVISIBLE
        }
        resetTranslation()
        upFooter()
        upBookmark()
    }

    private fun layoutIfNeed(): TextChapter? {
        // With no text loaded yet there is nothing to lay out, and upContent shows the loading
        // message instead.
        val content = ReadBook.curContent ?: return null
        if (contentWidth <= 0 || contentHeight <= 0) return null
        val current = ReadBook.curTextChapter
        // A cached layout is reused only when it is the same chapter object and no style or
        // metrics change has happened since it was built.
        if (current != null && current === layoutChapter && layoutVersion == styleVersion) {
            return current
        }
        val title = ReadBook.curChapter?.title ?: ""
        // The text is built as the title in bold at 1.3×, a blank line, then each non-blank
        // trimmed source line as a paragraph indented with two ideographic spaces. Blank source
        // lines are dropped.
        val text = SpannableStringBuilder(title)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(RelativeSizeSpan(1.3f), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append("\n\n")
        content.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            text.append("\u3000\u3000").append(it).append("\n")
        }
        // The setting is stored in tenths, so 12 gives 1.2× line height.
        val spacingMult = ReadBookConfig.lineSpacingExtra / 10f
        // StaticLayout.Builder needs API 23. Older devices use the deprecated constructor with the
        // same wrap width, spacing and no extra padding.
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, contentWidth)
                .setLineSpacing(0f, spacingMult)
                .setIncludePad(false)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, spacingMult, 0f, false)
        }
        val pages = arrayListOf<TextChapter.TextPage>()
        var start = 0
        while (start < layout.lineCount) {
            val top = layout.getLineTop(start)
            var end = start
            // Lines are added greedily while their bottom stays within contentHeight of the page's
            // first line top. For example, 60 px lines on a 1000 px page give 16 lines (960 px),
            // since a 17th would reach 1020. A single line taller than the page still gets a page
            // of its own, so the loop always advances.
            while (end < layout.lineCount && layout.getLineBottom(end) - top <= contentHeight) end++
            if (end == start) end = start + 1
            // Each page records its index, its first line, its exclusive end line, and the
            // character range those lines cover.
            pages.add(
                TextChapter.TextPage(
                    pages.size, start, end, layout.getLineStart(start), layout.getLineEnd(end - 1)
                )
            )
            start = end
        }
        val chapter = TextChapter(ReadBook.durChapterIndex, title, layout, pages)
        // Stored in ReadBook so footer, bookmark and turn code read the same pagination.
        // layoutChapter keeps it for the identity check.
        ReadBook.curTextChapter = chapter
        layoutChapter = chapter
        layoutVersion = styleVersion
        return chapter
    }

    private fun upFooter() {
        val chapter = ReadBook.curTextChapter
        // For example, chapter index 2 of 120 gives "3/120", followed by the clock and battery
        // level.
        val progress = "${ReadBook.durChapterIndex + 1}/${ReadBook.chapterSize}"
        val right = "$progress  ${timeFormat.format(Date())}  电量$batteryLevel%"
        // Scroll mode has no page numbers and only curPage is visible, so only curPage gets a
        // footer.
        if (isScroll) {
            curPage.footerLeft = ""
            curPage.footerRight = right
            curPage.invalidate()
            return
        }
        val index = ReadBook.durPageIndex()
        val size = chapter?.pageSize ?: 0
        // Page numbers are 1-based for each of the three children. A hidden neighbour's
        // out-of-range number is never drawn.
        arrayOf(prevPage to index - 1, curPage to index, nextPage to index + 1).forEach { (page, i) ->
            page.footerLeft = if (chapter != null) "${i + 1}/$size" else ""
            page.footerRight = right
            page.invalidate()
        }
    }

    /**
     * 当前页有书签时画出标记
     */
    private fun upBookmark() {
        // Returns early, keeping the previous mark, when there is no book, laid-out chapter or
        // chapter id.
        val book = ReadBook.book ?: return
        val chapter = ReadBook.curTextChapter ?: return
        val chapterId = ReadBook.curChapter?.tagBookChapter?.id ?: return
        val page = chapter.getPage(ReadBook.durPageIndex())
        // The lookup runs on IO with the page's character range. Any result marks the page, and a
        // failing query counts as not bookmarked.
        scope.launch {
            val marked = withContext(Dispatchers.IO) {
                runCatching {
                    appDb.pureBookmarkDao.getBookmarkByPos(book.bookUrl, chapterId, page.startPos, page.endPos)
                        .isNotEmpty()
                }.getOrDefault(false)
            }
            // Scroll mode never shows the mark, since it has no fixed page range.
            curPage.hasBookmark = marked && !isScroll
            curPage.invalidate()
        }
    }

    private fun resetTranslation() {
        // Resting positions: current at 0 and previous one width to the left, off screen. Next
        // sits one width to the right in slide mode, or at 0 under the current page otherwise.
        val w = width.toFloat()
        curPage.translationX = 0f
        prevPage.translationX = -w
        nextPage.translationX = if (pageAnim == SLIDE) w else 0f
    }

    /**
     * dx is the page offset, negative when going forward. Slide moves all three together: width
     * 1080 and dx −300 put current at −300, previous at −1380 and next at 780. Other modes move
     * one child only. Going forward, the current page moves left and never right of 0. Going back,
     * the previous page comes in from the left, capped at 0.
     */
    private fun applyDrag(direction: Int, dx: Float) {
        val w = width.toFloat()
        when (pageAnim) {
            SLIDE -> {
                curPage.translationX = dx
                prevPage.translationX = -w + dx
                nextPage.translationX = w + dx
            }
            else -> if (direction > 0) {
                curPage.translationX = dx.coerceAtMost(0f)
            } else {
                prevPage.translationX = (-w + dx).coerceAtMost(0f)
            }
        }
    }

    /**
     * Only pages inside the laid-out chapter count. With no chapter there is no neighbour.
     */
    private fun hasNeighbor(next: Boolean): Boolean {
        val chapter = ReadBook.curTextChapter ?: return false
        val index = ReadBook.durPageIndex()
        return if (next) index < chapter.pageSize - 1 else index > 0
    }

    /**
     * 翻一页：本章内有动画，跨章时直接打开相邻章节
     */
    fun turnPage(next: Boolean) {
        if (isScroll) {
            // Scroll mode turns by one full content height and may switch chapter at the edges.
            scrollContent(if (next) contentHeight else -contentHeight, true)
            return
        }
        // Requests are dropped while another turn animates or a chapter loads, which also
        // throttles rapid taps.
        if (turnAnimator?.isRunning == true || ReadBook.isLoading) return
        // At a chapter edge, or with NONE, there is nothing to animate to, so the turn goes
        // straight to ReadBook.
        if (!hasNeighbor(next) || pageAnim == NONE) {
            commitTurn(next)
            return
        }
        animateTurn(next, 0f)
    }

    /**
     * Animates from the current offset to a full width off screen in 250 ms, then commits. A drag
     * released partway continues from where the finger stopped.
     */
    private fun animateTurn(next: Boolean, fromDx: Float) {
        val direction = if (next) 1 else -1
        val target = if (next) -width.toFloat() else width.toFloat()
        turnAnimator = ValueAnimator.ofFloat(fromDx, target).apply {
            duration = 250L
            addUpdateListener { applyDrag(direction, it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    commitTurn(next)
                }
            })
            start()
        }
    }

    /**
     * Returns the dragged child to offset 0 in 150 ms, then restores the resting positions.
     * ReadBook is not touched.
     */
    private fun cancelTurn(direction: Int, fromDx: Float) {
        turnAnimator = ValueAnimator.ofFloat(fromDx, 0f).apply {
            duration = 150L
            addUpdateListener { applyDrag(direction, it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetTranslation()
                }
            })
            start()
        }
    }

    private fun commitTurn(next: Boolean) {
        // ReadBook decides whether the move is possible. Translations are reset here only on
        // failure; after a success, the next upContent replaces the pages and calls
        // resetTranslation.
        val moved = if (next) ReadBook.moveToNextPage() else ReadBook.moveToPrevPage()
        if (!moved) {
            resetTranslation()
            // Only a failed move with a laid-out chapter is reported as a book boundary. Hitting
            // the end also stops auto paging, so it doesn't keep firing the callback.
            if (ReadBook.curTextChapter != null) {
                if (next) stopAutoPage()
                callBack?.onReadViewBoundary(next)
            }
        }
    }

    /**
     * Valid offsets run from 0 to layout height minus content height. For example, a 5000 px
     * layout with 1748 px of content allows 0–3252, and a chapter shorter than the screen allows
     * only 0.
     */
    private fun clampOffset(chapter: TextChapter, offset: Int): Int {
        return offset.coerceIn(0, max(0, chapter.layout.height - contentHeight))
    }

    /**
     * 滚动模式下滚动 dy 像素；到章尾或章首且 switchChapter 时换章
     */
    private fun scrollContent(dy: Int, switchChapter: Boolean) {
        // Ignored while loading, so a fling or auto scroll can't start another chapter change
        // mid-load.
        if (ReadBook.isLoading) return
        val chapter = ReadBook.curTextChapter ?: return
        val target = scrollOffset + dy
        val clamped = clampOffset(chapter, target)
        // switchChapter is true for taps and auto scroll and false for finger drags. A target
        // outside the valid range means an edge was hit.
        if (switchChapter && target != clamped) {
            val moved = if (dy > 0) ReadBook.moveToNextChapter() else ReadBook.moveToPrevChapter(true)
            if (!moved) {
                callBack?.onReadViewBoundary(dy > 0)
                if (dy > 0) stopAutoPage()
            }
            // After a successful chapter change, the new chapter's refresh takes over. If the move
            // failed and the offset is already at the edge, nothing changes; otherwise the view
            // scrolls the rest of the way to the edge.
            if (moved || clamped == scrollOffset) return
        }
        // Records how far past the edge the request went. For example, offset 3200 plus dy 100
        // against a maximum of 3252 adds 48 px.
        overScroll += target - clamped
        scrollOffset = clamped
        upScrollPos(chapter)
    }

    private fun upScrollPos(chapter: TextChapter) {
        // oldIndex is taken before the update, so pageChanged (which saves progress) fires only
        // when the top line crosses into another page of the pagination.
        val oldIndex = ReadBook.durPageIndex()
        ReadBook.durPagePos = chapter.layout.getLineStart(chapter.layout.getLineForVertical(scrollOffset))
        scrollPos = ReadBook.durPagePos
        ReadBook.upBookProgress()
        curPage.setScroll(chapter, scrollOffset)
        if (oldIndex != ReadBook.durPageIndex()) {
            ReadBook.callBack?.pageChanged()
        }
    }

    override fun computeScroll() {
        // Called during drawing. Each frame takes the scroller's current y, clamps it, publishes
        // the position and requests another frame until the fling ends.
        if (isScroll && scroller.computeScrollOffset()) {
            val chapter = ReadBook.curTextChapter ?: return
            scrollOffset = clampOffset(chapter, scroller.currY)
            upScrollPos(chapter)
            postInvalidateOnAnimation()
        }
    }

    /**
     * The first step comes after one interval, not at once. Removing any pending post first keeps
     * a single loop running if this is called twice.
     */
    fun startAutoPage() {
        autoPage = true
        removeCallbacks(autoPageRunnable)
        postDelayed(autoPageRunnable, if (isScroll) 16L else ReadBookConfig.autoReadSpeed.coerceAtLeast(1) * 1000L)
    }

    fun stopAutoPage() {
        autoPage = false
        removeCallbacks(autoPageRunnable)
    }

    /**
     * The view takes every touch, so the page children never handle input.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                lastY = event.y
                isMoving = false
                dragDirection = 0
                // Each gesture starts fresh: overscroll is zeroed and any fling is stopped so the
                // finger takes over.
                overScroll = 0
                scroller.forceFinished(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX
                val dy = event.y - startY
                // The direction is decided once, when the finger first passes touchSlop on either
                // axis. Leftward motion (dx < 0) means the next page.
                if (!isMoving && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isMoving = true
                    // No direction is chosen during an animation or load, so such a gesture can at
                    // most end in commitTurn on release.
                    if (!isScroll && turnAnimator?.isRunning != true && !ReadBook.isLoading) {
                        val next = dx < 0
                        dragDirection = if (hasNeighbor(next) && pageAnim != NONE) (if (next) 1 else -1) else 0
                    }
                }
                if (isMoving) {
                    if (isScroll) {
                        // A finger moving up gives a positive delta and scrolls forward. Chapter
                        // switching waits for the release.
                        scrollContent((lastY - event.y).toInt(), false)
                    } else if (dragDirection != 0) {
                        // Clamps so the drag can't move back past its start. For example, a
                        // forward drag that returns to dx = +50 stays at 0.
                        val limited = if (dragDirection > 0) dx.coerceAtMost(0f) else dx.coerceAtLeast(0f)
                        applyDrag(dragDirection, limited)
                    }
                }
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                // Velocity is in pixels per second and is read before the tracker is recycled.
                tracker?.computeCurrentVelocity(1000)
                val vx = tracker?.xVelocity ?: 0f
                val vy = tracker?.yVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                // A cancelled gesture only puts the pages back, with no tap, fling or turn.
                if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    resetTranslation()
                    return true
                }
                val dx = event.x - startX
                val dy = event.y - startY
                if (!isMoving) {
                    onClick(event.x)
                } else if (isScroll) {
                    onScrollRelease(vy)
                } else {
                    onDragRelease(dx, dy, vx)
                }
            }
        }
        return true
    }

    private fun onClick(x: Float) {
        // During auto paging, a tap anywhere stops it and runs the centre action.
        if (autoPage) {
            stopAutoPage()
            callBack?.onReadViewCenterClick()
            return
        }
        when {
            // The left third goes back unless the click-next setting is on. For example, at width
            // 1080, x < 360 is left and x > 720 is right.
            x < width / 3f -> turnPage(ReadBookConfig.clickNextPage)
            x > width * 2 / 3f -> turnPage(true)
            else -> callBack?.onReadViewCenterClick()
        }
    }

    private fun onScrollRelease(vy: Float) {
        if (ReadBook.isLoading) return
        val chapter = ReadBook.curTextChapter ?: return
        // Pulling 80dp or more past an edge requests the next or previous chapter. A shorter pull
        // just flings within the chapter.
        val threshold = 80.dp
        when {
            overScroll > threshold -> {
                if (!ReadBook.moveToNextChapter()) callBack?.onReadViewBoundary(true)
            }
            overScroll < -threshold -> {
                if (!ReadBook.moveToPrevChapter(true)) callBack?.onReadViewBoundary(false)
            }
            else -> {
                // The fling runs opposite to the finger's velocity (finger up scrolls forward) and
                // is bounded to the chapter's valid offsets. computeScroll carries it out.
                scroller.fling(
                    0, scrollOffset, 0, -vy.toInt(), 0, 0,
                    0, max(0, chapter.layout.height - contentHeight)
                )
                postInvalidateOnAnimation()
            }
        }
        overScroll = 0
    }

    private fun onDragRelease(dx: Float, dy: Float, vx: Float) {
        if (dragDirection == 0) {
            // 本章已没有相邻页（或无动画）：按横向滑动的方向直接翻
            if (turnAnimator?.isRunning == true || ReadBook.isLoading) return
            // Requires a clear horizontal swipe: beyond touchSlop and wider than it is tall. For
            // example, dx −200 with dy 50 goes forward.
            if (abs(dx) > touchSlop && abs(dx) > abs(dy)) commitTurn(dx < 0)
            return
        }
        val limited = if (dragDirection > 0) dx.coerceAtMost(0f) else dx.coerceAtLeast(0f)
        // A quick flick in the drag direction, faster than 1000 px/s, turns even over a short
        // distance.
        val fast = abs(vx) > 1000 && (vx < 0) == (dragDirection > 0)
        // Otherwise the page must be dragged past a fifth of the width, for example 216 px on a
        // 1080 px view.
        if (abs(limited) > width / 5f || fast) {
            animateTurn(dragDirection > 0, limited)
        } else {
            cancelTurn(dragDirection, limited)
        }
    }

    /**
     * 当前页的正文（书签、朗读用）
     */
    fun curPageText(): String {
        val chapter = ReadBook.curTextChapter ?: return ""
        // The text runs from the start of the top visible line to the end of the line at the
        // bottom edge, so partly visible lines are included.
        if (isScroll) {
            val layout = chapter.layout
            val start = layout.getLineStart(layout.getLineForVertical(scrollOffset))
            val end = layout.getLineEnd(layout.getLineForVertical(scrollOffset + contentHeight))
            return layout.text.subSequence(start, end).toString()
        }
        // In paged mode the text is the page's own character range.
        return chapter.getPage(ReadBook.durPageIndex()).text(chapter)
    }

    /**
     * 屏幕纵坐标处那一行的开头位置（朗读从该处开始）
     */
    fun charPosAtY(y: Float): Int {
        // Without a layout, the stored position is returned unchanged.
        val chapter = ReadBook.curTextChapter ?: return ReadBook.durPagePos
        // top is the layout y at the top of the content box: the scroll offset, or the top of the
        // current page's first line.
        val top = if (isScroll) scrollOffset else chapter.layout.getLineTop(chapter.getPage(ReadBook.durPageIndex()).startLine)
        // Converts screen y to layout y. For example, y 500, contentTop 156 and top 3200 give
        // 3544, and the line covering 3544 is used.
        val line = chapter.layout.getLineForVertical((y - contentTop + top).toInt())
        return chapter.layout.getLineStart(line)
    }

    /**
     * pageAnim holds one of these values. SIMULATION has no branch of its own and moves like
     * cover.
     */
    companion object {
        const val COVER = 0
        const val SLIDE = 1
        const val SIMULATION = 2
        const val SCROLL = 3
        const val NONE = 4
    }
}
