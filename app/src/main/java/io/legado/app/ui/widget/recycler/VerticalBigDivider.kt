package io.legado.app.ui.widget.recycler

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import io.legado.app.R

/**
 * 竖向列表的粗分割线（8dp 浅灰色块）
 */
class VerticalBigDivider(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        setDrawable(GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.color_F7F7F7))
            setSize(0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            ).toInt())
        })
    }
}
