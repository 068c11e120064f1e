/*
 * Sets a view's background from a colour taken from a bitmap.
 */
package io.legado.app.xnovel.work.ui.helper

import android.graphics.Bitmap
import android.view.View

import androidx.palette.graphics.Palette

object PaletteHelper {

    fun setPaletteColor(
        bitmap: Bitmap?,
        view: View
    ) {
        // A null bitmap leaves the view untouched.
        if (bitmap == null) {
            return
        }
        // Generation runs asynchronously with at most 10 colours. Only the light muted swatch is
        // applied, and if there is none the background stays unchanged.
        Palette.from(bitmap)
            .maximumColorCount(10)
            .generate {
                it?.apply {
                    dominantSwatch // 主要颜色
                    vibrantSwatch // 有活力
                    darkVibrantSwatch // 有活力 暗色
                    lightVibrantSwatch // 有活力 亮色
                    mutedSwatch // 柔和
                    darkMutedSwatch // 柔和 暗色
                    lightMutedSwatch // 柔和 亮色
                    this.lightMutedSwatch?.run {
                        view.setBackgroundColor(rgb)
                    }
                }
            }
    }
}
