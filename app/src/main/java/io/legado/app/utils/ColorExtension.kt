package io.legado.app.utils

import android.graphics.Color

/**
 * 解析颜色字符串（如 "#FF8956"），为空或格式错误时返回黑色而不抛异常
 */
fun String?.safetyParseColor(): Int {
    if (this.isNullOrEmpty()) return Color.BLACK
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }
}

@JvmName("safetyParseColorOf")
fun safetyParseColor(color: String?): Int = color.safetyParseColor()
