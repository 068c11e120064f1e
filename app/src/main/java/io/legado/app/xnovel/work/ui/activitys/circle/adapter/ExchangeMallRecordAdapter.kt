/*
 * Binds exchange records into item_ex_change_mall_record rows showing the money amount, the
 * formatted exchange time and the coins spent. A divider line is hidden on the final row. The
 * adapter only reads the bean; formatting of the time is done by DateUtil.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.work.bean.ExchangeMallRecordBean
import io.legado.app.xnovel.work.utils.DateUtil
import java.util.ArrayList

/**
 *Describe: 兑换列表
 */
class ExchangeMallRecordAdapter(data: ArrayList<ExchangeMallRecordBean>) :
    BaseQuickAdapter<ExchangeMallRecordBean, BaseViewHolder>(
        R.layout.item_ex_change_mall_record,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: ExchangeMallRecordBean) {

        //布局内容
        helper.setText(R.id.tv_money, "${item.money}元彩金兑换")
        // ctime is multiplied by 1000 before formatting, so a value of 5 reaches DateUtil as 5000,
        // a seconds value given in milliseconds.
        helper.setText(R.id.tv_ctime, "${DateUtil.getFormatTime(item.ctime*1000,"yyyy-MM-dd HH:mm:ss")}兑换")
        helper.setText(R.id.tv_coin, "消耗${item.coin}金币")
        // Passes true for every position except data.size - 1, keeping the divider on all rows but
        // the last.
        helper.setGone(R.id.viewMakeMoneyLine, helper.bindingAdapterPosition != data.size - 1)
    }


}
