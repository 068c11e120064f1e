package io.legado.app.ui.book.read.pure.ani

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * 阅读菜单的进出场动画
 */
class BookReadAnimalUtils(val activity: Activity) {

    fun showAnimation(animRes: Int, view: View, listener: Animation.AnimationListener? = null) {
        val animation = AnimationUtils.loadAnimation(activity, animRes)
        listener?.let { animation.setAnimationListener(it) }
        view.startAnimation(animation)
    }
}
