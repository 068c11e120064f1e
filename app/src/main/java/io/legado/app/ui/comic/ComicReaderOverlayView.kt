package io.legado.app.ui.comic

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 漫画阅读页的触摸层：盖在页面列表上，每个触摸事件都交给 setOnDispatchTouchTrigger 设置的回调
 * （转给下面的列表去滚动、缩放），点在中间区域时执行 setCenterClickAction 设置的动作（呼出菜单）
 */
class ComicReaderOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerClickAction: ((View) -> Unit)? = null
    private var dispatchTouchTrigger: ((MotionEvent) -> Unit)? = null

    /**
     * A tap counts only once it cannot become a double tap, so double-tap zoom on the pages does
     * not also open the menu.
     */
    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!isInCenterZone(e.x, e.y)) return false
                centerClickAction?.invoke(this@ComicReaderOverlayView)
                return true
            }
        })

    fun setCenterClickAction(action: (View) -> Unit) {
        centerClickAction = action
    }

    fun setOnDispatchTouchTrigger(trigger: (MotionEvent) -> Unit) {
        dispatchTouchTrigger = trigger
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        dispatchTouchTrigger?.invoke(event)
        // Every gesture is kept from its first event on, so the whole stream reaches the trigger.
        return true
    }

    /**
     * The middle third of the view in both directions; taps elsewhere only reach the pages.
     */
    private fun isInCenterZone(x: Float, y: Float): Boolean {
        return x in width / 3f..width * 2f / 3f && y in height / 3f..height * 2f / 3f
    }
}
