package io.legado.app.ui.rss.article

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * 图片滤镜
 */
@Suppress("DEPRECATION")
object ImageFilter {

    /**
     * 高斯模糊，返回模糊后的新图，原图不变
     * radius 取值 (0, 25]
     */
    fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        val outBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, outBitmap)
        val output = Allocation.createTyped(rs, input.type)
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        blur.setRadius(radius)
        blur.setInput(input)
        blur.forEach(output)
        output.copyTo(outBitmap)
        input.destroy()
        output.destroy()
        blur.destroy()
        rs.destroy()
        return outBitmap
    }
}
