package io.legado.app.ui.widget.font

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.widget.TextView

/**
 * 伪粗体：用描边加粗文字，适用于没有粗体字重的字体
 */
class FakeBoldSpan : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.style = Paint.Style.FILL_AND_STROKE
        tp.strokeWidth = 1f
    }

    companion object {

        /**
         * 以伪粗体显示 text；view 为 null 时不做任何事
         */
        fun setText(view: TextView?, text: CharSequence?) {
            view ?: return
            val spannable = SpannableString(text ?: "")
            spannable.setSpan(FakeBoldSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spannable
        }
    }
}
