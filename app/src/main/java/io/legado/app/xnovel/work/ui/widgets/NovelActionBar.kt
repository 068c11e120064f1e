/*
 * Implements a custom title bar that inflates novel_actionbar into itself, gives it a default
 * background drawable and adds top padding equal to the status bar height. The constructor also
 * makes the left button finish the hosting Activity through ARouterUtil. The three style methods
 * recolour the background, the title text and the left button's tint. They leave the right-side
 * menu views untouched.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import io.legado.app.R
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor

class NovelActionBar : FrameLayout {

    /**
     * Stored exactly as passed to the constructor; nothing else in this class reads it.
     */
    val attrs: AttributeSet?

    lateinit var titleView: AppCompatTextView
    lateinit var rightMenu: AppCompatImageButton
    lateinit var rightMenu02: AppCompatImageButton
    lateinit var rightMenuText: AppCompatTextView

    lateinit var leftButton: ImageButton

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
        background = AppCompatResources.getDrawable(context, R.drawable.novel_actionbar_bg)
        val view = LayoutInflater.from(context).inflate(R.layout.novel_actionbar, this, true)

        titleView = view.findViewById(R.id.action_title)
        rightMenu = view.findViewById(R.id.action_right)
        rightMenu02 = view.findViewById(R.id.action_right_02)
        rightMenuText = view.findViewById(R.id.action_right_text)
        leftButton = view.findViewById(R.id.action_left)

        // inflate with attachToRoot true returns the root, so view is this layout itself: only the
        // top padding changes, to the status bar height, and the existing left, right and bottom
        // padding are kept.
        view.setPadding(paddingLeft, context.getStatusBarHeight(), paddingRight, paddingBottom)
        findViewById<View>(R.id.action_left).setOnClickListener {
            // If the context is not an Activity itself, for example a wrapper around one, the
            // click does nothing.
            if (this.context is Activity) {
                ARouterUtil.finishActivity(this.context as Activity)
            }
        }
    }

    /**
     * Removes the novel_actionbar_bg drawable set in the constructor; setStyle3 relies on this for
     * its see-through look.
     */
    fun setTransparentBackground() {
        background = null
    }

    /**
     * 通用的背景色
     */
    fun setStyle1() {
        // The background uses the peeling primary colour, with a white title and a white tint on
        // the back button.
        setBackgroundColor(context.getPeelingPrimaryColor())
        titleView.setTextColor(ColorStateList.valueOf(Color.WHITE))
        leftButton.setColorFilter(CompatUtil.getColor(R.color.white))
    }

    fun setStyle2() {
        // The inverse scheme: a white bar with a black title and a black back button.
        setBackgroundColor(CompatUtil.getColor(R.color.white))
        titleView.setTextColor(ColorStateList.valueOf(Color.BLACK))
        leftButton.setColorFilter(CompatUtil.getColor(R.color.black))
    }

    fun setStyle3() {
        // Same white title and back button as setStyle1, but over no background at all.
        setTransparentBackground()
        titleView.setTextColor(ColorStateList.valueOf(Color.WHITE))
        leftButton.setColorFilter(CompatUtil.getColor(R.color.white))
    }

}
