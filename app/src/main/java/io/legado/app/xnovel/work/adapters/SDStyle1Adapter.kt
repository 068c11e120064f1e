/*
 * Adapter for ShudanBean lists that inflates one fixed cell layout. It hands each item to the
 * ShudanItemViewStyle at R.id.cell, whose bindData does all the binding.
 */
package io.legado.app.xnovel.work.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.work.api.resp.ShudanBean
import io.legado.app.xnovel.work.ui.widgets.cells.ShudanItemViewStyle

class SDStyle1Adapter(list: List<ShudanBean>) : BaseQuickAdapter<ShudanBean, BaseViewHolder>(R.layout.novel_shudanitemview_style1_cell,list) {
    override fun convert(helper: BaseViewHolder, item: ShudanBean) {
        helper.getView<ShudanItemViewStyle>(R.id.cell)
            .bindData(item)
    }
}
