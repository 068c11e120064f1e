/*
 * Builds one row of equal-width text entries, one for each group passed to bindData. Each click
 * opens SeeMoreActivity through ARouterUtil with the group's key and a channel taken from
 * sexChannel. The channel is read when bindData runs, so setSexChannel must be called first. Later
 * changes do not reach entries that are already built.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.App
import io.legado.app.R
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.resp.GroupList
import io.legado.app.xnovel.work.model.BookCityType
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 男频/女频书城列表的头部：一行入口，每个 top_tabs 分组一个，点击进入该分组的更多页
 */
class BoyFragmentHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * 1 男频，0 女频
     */
    private var sexChannel: Int = 1

    init {
        orientation = HORIZONTAL
        // The same 12dp padding goes on the left, top and right, with none at the bottom, so the
        // row sits flush against the list below.
        val padding = CompatUtil.dipToDimensionPixelSize(12)
        setPadding(padding, padding, padding, 0)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setSexChannel(sex: Int) {
        sexChannel = sex
    }

    fun bindData(tabs: List<GroupList>) {
        // Clearing first lets bindData run again without doubling the entries.
        removeAllViews()
        // The groups of top_tabs are not tagged with a channel, so the page's own channel is used.
        val channel = if (sexChannel == 1) BookCityType.CHANNEL_BY else BookCityType.CHANNEL_GR
        tabs.forEach { group ->
            val title = group.name.ifEmpty { group.rank_name }
            // Width 0 with weight 1 splits the row evenly, so with three groups each entry takes a
            // third of the width inside the padding.
            addView(AppCompatTextView(context).apply {
                text = title
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(CompatUtil.getColor(R.color.color_333333))
                val vertical = CompatUtil.dipToDimensionPixelSize(8)
                setPadding(0, vertical, 0, vertical)
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    // The channel enum's value is sent as a string, as the target screen reads it
                    // from the bundle.
                    bundle.putString("channel", channel.value.toString())
                    bundle.putString("r_type", group.key)
                    bundle.putString("bookType", App.AppBookType.NOVEL_BOOK.name)
                    ARouterUtil.startActivity("/activity/SeeMoreActivity", bundle)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
