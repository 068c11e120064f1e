/*
 * Forwards each motion event it is given to the binding's rvReader view, so that view handles
 * touches passed to this callback.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.view.MotionEvent
import io.legado.app.databinding.ActivityComicReadActivityBinding

internal class DispatchTouchListener(
    private val binding: ActivityComicReadActivityBinding
) : (MotionEvent) -> Unit {
    override fun invoke(p1: MotionEvent) {
        binding.rvReader.dispatchTouchEvent(p1)
    }
}
