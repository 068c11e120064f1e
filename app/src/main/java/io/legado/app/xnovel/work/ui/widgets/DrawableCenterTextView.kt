package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose left compound drawable is drawn centred together with the text.
 */
class DrawableCenterTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        // onDraw does the centring, so the text itself starts right after the drawable.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        // Only the left drawable is considered, and the text is measured as one line.
        val drawableLeft = compoundDrawables[0]
        if (drawableLeft != null) {
            val textWidth = paint.measureText(text.toString())
            val bodyWidth = textWidth + compoundDrawablePadding + drawableLeft.intrinsicWidth
            // save/restore keeps the shift from affecting anything drawn on this canvas
            // afterwards.
            canvas.save()
            // Moves the drawable and text into the middle of the space inside the padding: width
            // 300, padding 10 + 10 and body 120 give a shift of 80.
            canvas.translate((width - bodyWidth - paddingLeft - paddingRight) / 2, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
