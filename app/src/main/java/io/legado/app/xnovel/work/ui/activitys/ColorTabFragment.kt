/*
 * Solid-colour tab of the reading background picker. It lists the ReadBookConfig styles whose
 * bgType is 0 or 10001. Tapping a solid style makes it the selected style and rebuilds the
 * background. It then redraws the old and new rows, posts "upConfig" and saves the index. The
 * 10001 entry opens the palette screen instead. notifyDataChanged lets the host redraw every row.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.NovelReadbackgroundImagetabBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.help.ReadBookConfig.Config
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.utils.SPUtil

/**
 * 阅读背景「纯色」页：列出纯色背景（bgType 0）和自定义调色板颜色（bgType 10001）
 */
class ColorTabFragment : CoreBaseFragment<NovelReadbackgroundImagetabBinding>() {

    /**
     * Created in initBinding and attached in initView, so it is null before the binding exists.
     */
    var colorAdapter: ColorAdapter? = null

    override fun initBinding(): NovelReadbackgroundImagetabBinding {
        // The filtered list is a snapshot, so styles added to configList later appear only when
        // the fragment is created again.
        val list = ReadBookConfig.configList.filter { it.bgType == 0 || it.bgType == 10001 }
        colorAdapter = ColorAdapter(list.toMutableList())
        return NovelReadbackgroundImagetabBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.apply {
            // The shared layout declares a grid; colour rows are one per line.
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = colorAdapter
        }
    }

    fun notifyDataChanged() {
        colorAdapter?.notifyDataSetChanged()
    }

    class ColorAdapter(list: MutableList<Config>) :
        BaseQuickAdapter<Config, BaseViewHolder>(
            R.layout.novel_readbackground_adapter_color_item,
            list
        ) {

        // 切换纯色背景样式；自定义颜色打开调色盘
        private fun changeBg(item: Config, position: Int) {
            // The palette entry is never made the selected style here; it only opens the palette
            // screen.
            if (item.bgType == 10001) {
                ARouterUtil.startActivity(RouterPath.Activity_BackgroundPaletteActivity)
                return
            }
            // Tapping the style that is already selected does nothing.
            if (item.index != ReadBookConfig.styleSelect) {
                // The style index is mapped to a row position because the filtered list skips
                // other styles: with rows for styles 0, 2 and 5, a selected style 5 is row 2.
                val preItemIndex = this.data.map { it.index }.indexOf(ReadBookConfig.styleSelect)
                ReadBookConfig.styleSelect = item.index
                // styleSelect is set first so that upBg builds the background of the new style.
                ReadBookConfig.upBg()
                notifyItemChanged(preItemIndex)
                notifyItemChanged(position)
                LiveEventBus.get<Boolean>("upConfig").post(true)
                //保存当前的背景index值
                SPUtil.putCurrentBgIndex(item.index)
            }
        }

        override fun convert(helper: BaseViewHolder, item: Config) {
            val tvColor = helper.getView<AppCompatTextView>(R.id.tv_color)
            val ivSelected = helper.getView<AppCompatImageView>(R.id.iv_selected)
            helper.setText(R.id.tv_title, item.name)
            // The swatch is an oval filled with the background colour and edged with a 1-pixel
            // line in the style's text colour.
            tvColor.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Both colour types draw a ColorDrawable, so its colour is the swatch.
                setColor((item.curBgDrawable(1, 1) as ColorDrawable).color)
                setStroke(1, item.curTextColor())
            }
            // Only the row whose style index equals styleSelect shows the tick.
            ivSelected.visibility =
                if (item.index == ReadBookConfig.styleSelect) View.VISIBLE else View.GONE
            // layoutPosition is read when the row is tapped, not when it is bound, so it stays
            // right after rows move.
            helper.itemView.setOnClickListener { changeBg(item, helper.layoutPosition) }
        }
    }

    companion object {
        /**
         * @return a new instance of fragment
         */
        fun instance(): ColorTabFragment {
            return ColorTabFragment()
        }
    }
}
