/*
 * Binds MakeMoneyBean entries into item_make_money rows with an image, title, content and optional
 * description. Each row's layout depends only on its own item and on whether it is the last row.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.work.bean.MakeMoneyBean
import java.util.ArrayList

/**
 *Describe: 赚钱广场
 */
class MakeMoneyAdapter(data: ArrayList<MakeMoneyBean>) :
    BaseQuickAdapter<MakeMoneyBean, BaseViewHolder>(R.layout.item_make_money, data) {
    override fun convert(helper: BaseViewHolder, item: MakeMoneyBean) {

        //布局内容
        helper.setImageDrawable(R.id.ivMakeMoneyImg, item.makeMoneyImg)
        helper.setText(R.id.tvMakeMoneyTitle, item.makeMoneyTitle)
        helper.setText(R.id.tvMakeMoneyContent, item.makeMoneyContent)
        helper.setText(R.id.tvMakeDescribe, item.makeDescribe)

        // An empty or null description passes false and hides the view, so rows without one
        // collapse that line.
        helper.setGone(R.id.tvMakeDescribe, !TextUtils.isEmpty(item.makeDescribe))
        // The divider stays on every row except position data.size - 1.
        helper.setGone(R.id.viewMakeMoneyLine, helper.bindingAdapterPosition != data.size - 1)
    }


}
