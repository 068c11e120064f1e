package io.legado.app.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp 转像素
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

@JvmName("intGetDp")
fun Int.getDp(): Int = this.dp
