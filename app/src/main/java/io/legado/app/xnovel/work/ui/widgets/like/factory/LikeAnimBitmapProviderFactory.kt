/*
 * Decodes the like icon resources into a Provider, which hands out one bitmap at random for each
 * flying image.
 */
package io.legado.app.xnovel.work.ui.widgets.like.factory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.legado.app.R

/**
 * Gives the bitmaps the like animation throws out.
 */
object LikeAnimBitmapProviderFactory {

    /**
     * Each call decodes the resources again, so one Provider should be kept and reused.
     */
    fun getProvider(context: Context): Provider {
        return Provider(
            listOf(R.mipmap.ic_like_enable).map {
                BitmapFactory.decodeResource(context.resources, it)
            }
        )
    }

    class Provider(private val bitmaps: List<Bitmap>) {
        fun getRandomBitmap(): Bitmap = bitmaps.random()
    }
}
