/*
 * Callback that plays the like animation on the view it is given.
 */
package io.legado.app.xnovel.work.ui.widgets.like.event

import android.view.View

interface OnLikeAnimationListener {

    /**
     * 执行功能变化动画
     * @param v 执行该动画的控件，如点赞控件（数字+ICON）
     */
    fun doLikeAnimation(v: View)
}
