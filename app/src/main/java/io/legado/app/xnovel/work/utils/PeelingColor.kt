package io.legado.app.xnovel.work.utils

import android.content.Context
import io.legado.app.R

/**
 * Skin ("peeling") colours of the theme saved in PeelingSettingActivity, read from the AppSkin
 * attributes of that style: index 0 primary, 1 secondary (a light tint of the primary). Each is
 * callable as context.getPeelingXxxColor() or getPeelingXxxColor(context).
 */
fun Context.getPeelingPrimaryColor(): Int =
    getPeelingColor(this, 0, CompatUtil.getColor(R.color.md_light_blue_3991F2))

fun Context.getPeelingSecondaryColor(): Int =
    // Falls back to the tint of the classic blue skin, as in AppTheme.
    getPeelingColor(this, 1, 0xFFE3EFFD.toInt())

@JvmName("getPeelingPrimaryColorOf")
fun getPeelingPrimaryColor(context: Context): Int = context.getPeelingPrimaryColor()

@JvmName("getPeelingSecondaryColorOf")
fun getPeelingSecondaryColor(context: Context): Int = context.getPeelingSecondaryColor()

private fun getPeelingColor(context: Context, index: Int, defaultColor: Int): Int {
    // The style id saved by the skin screen selects which AppSkin values are read.
    val array = context.obtainStyledAttributes(SPUtil.get_sp_config_peeling_setting(), R.styleable.AppSkin)
    return try {
        // An attribute missing from the style gives the default colour.
        array.getColor(index, defaultColor)
    } finally {
        // The TypedArray must be recycled even if getColor throws, hence finally.
        array.recycle()
    }
}
