/*
 * A FrameLayout overlay that turns a held drag into a line-picking gesture for read-aloud. A touch
 * that moves after being held for 200 ms tells the host activity, draws a 2-pixel accent-coloured
 * line at the finger's y, and on release passes that y back to restart speech. Quicker releases
 * only trigger performClick. The host activity must implement CallBack, because callBack casts it
 * on each use.
 */
package io.legado.app.ui.widget.tts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import io.legado.app.lib.theme.accentColor
import io.legado.app.utils.activity

class TTSView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val mPaint by lazy {
        Paint().apply {
            color = context.accentColor
        }
    }

    private var touchY: Float = 0f
    private var onTouch: Boolean = false
    private var isSetServicePause = false   // 是否设置过 朗读pause 标志位

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (onTouch) {
            canvas.drawRect(0f, touchY - 1, width.toFloat(), touchY + 1, mPaint)
        }
    }

    private var longPressTime: Long = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                longPressTime = System.currentTimeMillis()
                onTouch = true
                isSetServicePause = false
            }
            // Moves within 200 ms of ACTION_DOWN are ignored. isSetServicePause makes
            // onStartMoveLine fire once per gesture, while onShowSelectRegion and the redraw
            // follow every later move.
            MotionEvent.ACTION_MOVE -> if (System.currentTimeMillis() >= longPressTime + 200) {
                if (!isSetServicePause) {
                    isSetServicePause = true
                    callBack.onStartMoveLine()
                }
                callBack.onShowSelectRegion(touchY)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // The time is measured from ACTION_DOWN. For example, down at 1000 ms and up at
                // 1150 ms is a click, while up at 1250 ms restarts reading at touchY. onTouch is
                // cleared after invalidate, so the redraw drops the line.
                if (System.currentTimeMillis() < longPressTime + 200) {
                    // 短按只触发点击
                    performClick()
                } else {
                    callBack.onRestartTTS(touchY)
                }
                invalidate()
                onTouch = false
            }
        }
        return true
    }

    val callBack get() = activity as CallBack

    interface CallBack {
        fun onStartMoveLine()
        fun onShowSelectRegion(touchY: Float)
        fun onRestartTTS(touchY: Float)
    }

}
