package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

/**
 * 调色板亮度滑动条，布局中使用
 */
class CustomBrightnessSlideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BrightnessSlideBar(context, attrs)
