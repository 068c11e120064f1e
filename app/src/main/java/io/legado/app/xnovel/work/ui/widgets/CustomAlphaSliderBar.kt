package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.skydoves.colorpickerview.sliders.AlphaSlideBar

/**
 * 调色板透明度滑动条，布局中使用
 */
class CustomAlphaSliderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AlphaSlideBar(context, attrs)
