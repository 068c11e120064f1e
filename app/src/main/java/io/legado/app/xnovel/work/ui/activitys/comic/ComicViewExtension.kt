/*
 * View helpers for the comic reader: checking whether a RecyclerView sits at an edge, hiding the
 * reader's menus in one call, and swapping a seek bar's private helper through reflection so a
 * given tick-mark drawable is applied.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.MyAppCompatSeekBarHelper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import io.legado.app.databinding.ActivityComicReadActivityBinding
import io.legado.app.utils.gone

// Method Extensions
// direction: 0 = vertical, 1 = horizontal
fun RecyclerView.isOverScroll(direction: Int): Boolean {
    return when(direction) {
        0 -> {
            // Returns true when either end is reached, so it cannot tell start from end. Any other
            // direction value gives false.
            !this.canScrollVertically(1) ||
                    !this.canScrollVertically(-1)
        }
        1 -> {
            !this.canScrollHorizontally(1) ||
                    !this.canScrollHorizontally(-1)
        }
        else -> false
    }
}

// Method Extensions
fun ActivityComicReadActivityBinding.hideAllPopupView() {
    layoutComicReadToolBar.layoutOptionMenu.gone()
    layoutMotion.setTransitionDuration(150)
    layoutMotion.transitionToStart()
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
}


fun AppCompatSeekBar.reflectSeekBarHelper(drawableRes: Drawable?){
    // getDeclaredField looks only at the runtime class itself and throws NoSuchFieldException when
    // the field is not declared there.
    val field = this.javaClass.getDeclaredField("mAppCompatSeekBarHelper")
    field.isAccessible = true
    val helper = MyAppCompatSeekBarHelper(this)
    helper.resetTickMark(drawableRes)
    field.set(this,helper)

}
