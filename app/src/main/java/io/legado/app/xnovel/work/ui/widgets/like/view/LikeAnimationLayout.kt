package io.legado.app.xnovel.work.ui.widgets.like.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import io.legado.app.xnovel.work.ui.widgets.like.factory.LikeAnimBitmapProviderFactory
import kotlin.random.Random

/**
 * Transparent overlay that plays a like burst: a few icons fly up from a point and fade out.
 */
class LikeAnimationLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var provider: LikeAnimBitmapProviderFactory.Provider? = null

    fun setProvider(provider: LikeAnimBitmapProviderFactory.Provider) {
        this.provider = provider
    }

    /**
     * Plays the burst from the screen point (x, y).
     */
    fun launch(x: Int, y: Int) {
        // Without a provider nothing is played, so setProvider must be called first.
        val provider = provider ?: return
        val location = IntArray(2)
        // x and y are screen coordinates, so the layout's own screen position is subtracted to
        // place the icons inside it.
        getLocationOnScreen(location)
        repeat(BURST_COUNT) {
            val bitmap = provider.getRandomBitmap()
            val image = ImageView(context).apply { setImageBitmap(bitmap) }
            addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // This centres the icon on the point: a 60 px wide icon at x 500, in a layout starting
            // at 100, gets image.x 370.
            image.x = (x - location[0] - bitmap.width / 2).toFloat()
            image.y = (y - location[1] - bitmap.height / 2).toFloat()
            // Each icon drifts sideways by -150..149 px, rises 200..399 px and fades over 800 ms,
            // then removes itself so views do not pile up.
            image.animate()
                .translationXBy(Random.nextInt(-FLY_X, FLY_X).toFloat())
                .translationYBy(-Random.nextInt(FLY_Y / 2, FLY_Y).toFloat())
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction { removeView(image) }
                .start()
        }
    }

    /**
     * Plays the burst from the lower middle of the layout, where the reply box sits.
     */
    fun launchLikeAnimChatMessage() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // In a 1000 px tall layout the burst starts 800 px below its top.
        launch(location[0] + width / 2, location[1] + height * 4 / 5)
    }

    companion object {
        private const val BURST_COUNT = 5
        private const val FLY_X = 150
        private const val FLY_Y = 400
        private const val DURATION = 800L
    }
}
