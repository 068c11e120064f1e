/*
 * A ViewPager with swiping turned off. noScroll is fixed true, so it neither handles nor
 * intercepts touches, and pages change only from code.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    private val noScroll = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int) {
        // Every change jumps without the smooth-scroll animation.
        super.setCurrentItem(item, false)
    }

}
