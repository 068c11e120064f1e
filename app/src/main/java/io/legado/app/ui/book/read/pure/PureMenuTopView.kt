package io.legado.app.ui.book.read.pure

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import io.legado.app.R
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.dp
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.utils.safetyParseColor

/**
 * 阅读菜单顶栏：返回、书名，以及换源、报错、刷新、分享
 */
class PureMenuTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val barViewBack = AppCompatImageButton(context).apply {
        setImageResource(R.drawable.abc_ic_ab_back_material)
        setBackgroundColor(0)
    }
    val barViewTitle = TextView(context).apply {
        textSize = 16f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
    val barViewSwitch = action("换源")
    val barViewReprot = action("报错")
    val barViewRefresh = action("刷新")
    val barViewShare = action("分享")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(4.dp, context.getStatusBarHeight(), 8.dp, 0)
        addView(barViewBack, LayoutParams(48.dp, 48.dp))
        addView(barViewTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(barViewSwitch)
        addView(barViewReprot)
        addView(barViewRefresh)
        addView(barViewShare)
        // 顶栏自己消费点击，不落到下面的阅读页
        isClickable = true
        upStyle()
    }

    private fun action(text: String) = TextView(context).apply {
        this.text = text
        textSize = 14f
        gravity = Gravity.CENTER
        setPadding(10.dp, 14.dp, 10.dp, 14.dp)
    }

    fun upStyle() {
        val bg = ReadBookConfig.durConfig.menuStyleColor1.safetyParseColor()
        val textColor = ReadBookConfig.durConfig.menuStyleColor9.safetyParseColor()
        setBackgroundColor(bg)
        barViewBack.imageTintList = ColorStateList.valueOf(textColor)
        barViewTitle.setTextColor(textColor)
        barViewSwitch.setTextColor(textColor)
        barViewReprot.setTextColor(textColor)
        barViewRefresh.setTextColor(textColor)
        barViewShare.setTextColor(textColor)
    }
}
