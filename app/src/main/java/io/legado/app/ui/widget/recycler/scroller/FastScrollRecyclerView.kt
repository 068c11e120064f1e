package io.legado.app.ui.widget.recycler.scroller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 带快速滚动滑块的 RecyclerView：右侧滑块随列表位置移动，按住滑块拖动可直接跳到对应位置。
 */
class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#993991F2") }
    private val thumbWidth = 6 * resources.displayMetrics.density
    private val thumbHeight = 48 * resources.displayMetrics.density
    private var dragging = false

    private fun thumbTop(): Float {
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        if (range <= 0) return 0f
        return (height - thumbHeight) * computeVerticalScrollOffset() / range
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (computeVerticalScrollRange() > height) {
            val top = thumbTop()
            canvas.drawRoundRect(width - thumbWidth, top, width.toFloat(), top + thumbHeight, thumbWidth, thumbWidth, thumbPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            val top = thumbTop()
            dragging = e.x >= width - thumbWidth * 4 && e.y in top..top + thumbHeight
        }
        if (!dragging) return super.onTouchEvent(e)
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            val fraction = (e.y / height).coerceIn(0f, 1f)
            scrollToPosition(((count - 1) * fraction).toInt())
        }
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) dragging = false
        return true
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            val top = thumbTop()
            if (e.x >= width - thumbWidth * 4 && e.y in top..top + thumbHeight) return true
        }
        return super.onInterceptTouchEvent(e)
    }
}
