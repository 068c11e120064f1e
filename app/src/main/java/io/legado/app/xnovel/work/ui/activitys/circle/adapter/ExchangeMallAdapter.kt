/*
 * Binds exchange-mall items into item_ex_change_mall rows with money and minimum-coin labels. The
 * exchange button is enabled only when the balance in coin exceeds the item's cost. Button taps go
 * through BaseQuickAdapter's child-click listener.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import androidx.appcompat.widget.AppCompatButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.work.bean.ExchangeMallBean

class ExchangeMallAdapter ( data: java.util.ArrayList<ExchangeMallBean> ) : BaseQuickAdapter<ExchangeMallBean, BaseViewHolder> ( R.layout.item_ex_change_mall, data ){
    override fun convert (helper: BaseViewHolder, item: ExchangeMallBean) {
        //选项的view
        val button = helper.getView<AppCompatButton>(R.id.btn_exchange)
        helper.addOnClickListener(R.id.btn_exchange)
        // The comparison is strict, so a balance of 100 against a cost of 100 leaves the button
        // disabled.
        button.isEnabled = coin > item.coin

        //布局内容
        helper.setText(R.id.tv_money,"${item.money}彩金兑换")
        helper.setText(R.id.tv_coin,"最低兑换${item.coin}兑换")
        // Passes true for every position except data.size - 1, so the divider is kept on all rows
        // but the last.
        helper.setGone(R.id.viewMakeMoneyLine,helper.bindingAdapterPosition!=data.size-1)
    }
    /**
     * Read only while binding, so rows already on screen keep their old button state until
     * rebound.
     */
    var coin = 0






}
