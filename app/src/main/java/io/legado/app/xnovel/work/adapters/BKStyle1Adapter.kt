/*
 * Binds each ConvertBook to a BookItemViewStyle cell inflated from the style-1 layout, and passes
 * one feed style type to every cell.
 */
package io.legado.app.xnovel.work.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

/**
 * type defaults to SCORE and is fixed for the life of the adapter, so every row gets the same
 * value.
 */
class BKStyle1Adapter constructor(
    val type: BookItemViewStyle.StyleFeedType = BookItemViewStyle.StyleFeedType.SCORE,
    list: List<ConvertBook>
) :
    BaseQuickAdapter<ConvertBook, BaseViewHolder>(
        R.layout.nv_aditem_bookitemview_style1_cell,
        list
    ) {
    /**
     * Looks up the cell by R.id.cell, so the style-1 layout must contain a BookItemViewStyle with
     * that id; the holder is passed on to the cell's bindData.
     */
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        val cell = helper.getView<BookItemViewStyle>(R.id.cell)
        cell.bindData(item, type, helper)
    }
}
