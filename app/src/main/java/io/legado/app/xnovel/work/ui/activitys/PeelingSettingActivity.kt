/*
 * Lists ten named skin styles in a PaletteAdapter and lets the user pick one. Each row reads its
 * style's AppSkin attributes to paint a color swatch, and shows the check mark when that style id
 * matches the saved peeling setting. Clicking a row that is not selected saves its style id
 * through SPUtil, recolors the title bar at once and rebinds every row so the check mark moves.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.R
import io.legado.app.databinding.ActivityPeelingSettingBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

@Route(path = RouterPath.Activity_PeelingSettingActivity)
class PeelingSettingActivity:CoreBaseActivity<ActivityPeelingSettingBinding>() {

    override val binding by viewBindingActivity(ActivityPeelingSettingBinding::inflate)

    /**
     * Created lazily on first access from bindView. The convert lambda reads the saved setting on
     * every bind, so rows always reflect what SPUtil currently holds.
     */
    val paletteAdapter by lazy {
        val adapter = PaletteAdapter<Pair<String, Int>>().apply {
            var list = listOf(
                Pair("经典蓝", R.style.Peeling_Feature_01),
                Pair("活力红", R.style.Peeling_Feature_02),
                Pair("大地棕", R.style.Peeling_Feature_03),
                Pair("炫酷黑", R.style.Peeling_Feature_04),
                Pair("新鲜橙", R.style.Peeling_Feature_05),
                Pair("健康绿", R.style.Peeling_Feature_06),
                Pair("高贵紫", R.style.Peeling_Feature_07),
                Pair("可爱粉", R.style.Peeling_Feature_08),
                Pair("自然青", R.style.Peeling_Feature_09),
                Pair("魅力黄", R.style.Peeling_Feature_10),
            )
            datas = list.toMutableList()
            // obtainStyledAttributes reads R.styleable.AppSkin out of the row's style. Index 0 of
            // that array gives the swatch color, and md_light_blue_3991F2 is used when the style
            // does not define it.
            convert = { holder, position, data ->
                val typeArray = this@PeelingSettingActivity.obtainStyledAttributes(data.second, R.styleable.AppSkin)
                holder.binding.tvTitle.setText(data.first)
                holder.binding.tvColor.setBackgroundColor(typeArray.getColor(0, CompatUtil.getColor(R.color.md_light_blue_3991F2)))
                if (data.second ==  SPUtil.get_sp_config_peeling_setting()){
                    holder.binding.ivSelected.visible()
                }else{
                    holder.binding.ivSelected.gone()
                }
                holder.binding.root.clickWithTrigger {
                    // Clicking the row that is already selected does nothing. Otherwise the id is
                    // saved first, so the rebind that notifyDataSetChanged triggers sees the new
                    // value and moves the check mark.
                    if ( data.second != SPUtil.get_sp_config_peeling_setting()) {
                        SPUtil.set_sp_config_peeling_setting(data.second)
                        binding.titleBarView.setBackgroundColor(typeArray.getColor(0, CompatUtil.getColor(R.color.md_light_blue_3991F2)))
                        notifyDataSetChanged()
                    }
                }
            }
        }
        adapter
    }

    override fun initView() {
        bindView()
        setStatuesBarTextColorWhite()
        initLiveBusEvent()
    }

    private fun bindView() {
        var binding = this.binding
        binding.titleBarView.setStyle1()
        binding.titleBarView.titleView.text = "换肤"
        binding.rvPalette.apply {
            adapter = paletteAdapter
        }
    }

}
