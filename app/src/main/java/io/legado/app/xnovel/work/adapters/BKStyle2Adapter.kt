/*
 * Binds each ConvertBook to a BookItemViewStyle cell inflated from the style-2 layout, and leaves
 * the feed style type to bindData's default.
 */
package io.legado.app.xnovel.work.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

class BKStyle2Adapter constructor(list: List<ConvertBook>) :
    BaseQuickAdapter<ConvertBook, BaseViewHolder>(
        R.layout.nv_aditem_bookitemview_style2_cell,
        list
    ) {
    /**
     * The style-2 layout must hold a BookItemViewStyle under R.id.cell; only the item and the
     * holder are passed, by name for the holder.
     */
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        val cell = helper.getView<BookItemViewStyle>(R.id.cell)
        cell.bindData(item, helper = helper)
    }
}
