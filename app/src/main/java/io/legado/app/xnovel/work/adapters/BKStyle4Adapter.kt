/*
 * Binds each ConvertBook to a BookItemViewStyle cell from the style-4 layout, using bindData's
 * default type for every row.
 */
package io.legado.app.xnovel.work.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

class BKStyle4Adapter constructor(list: List<ConvertBook>) :
    BaseQuickAdapter<ConvertBook, BaseViewHolder>(
        R.layout.nv_aditem_bookitemview_style4_cell,
        list
    ) {
    /**
     * The style-4 layout must provide a BookItemViewStyle with id cell, or getView cannot return
     * the view this line binds.
     */
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        val cell = helper.getView<BookItemViewStyle>(R.id.cell)
        cell.bindData(item, helper = helper)
    }
}
