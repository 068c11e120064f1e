/*
 * Feeds each BookTalkBean to a CommentStyleView cell, and hands every row the same lifecycle
 * owner, book type and integer type code.
 */
package io.legado.app.xnovel.work.adapters

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.App
import io.legado.app.R
import io.legado.app.xnovel.work.bean.BookTalkBean
import io.legado.app.xnovel.work.ui.widgets.cells.CommentStyleView

/**
 * bookType and type are mutable, so a new value applies to rows bound after the change; rows
 * already on screen keep the old values until they are rebound.
 */
class CommentsListMainAdapter constructor(
    val lifecycleOwner: LifecycleOwner,
    list: MutableList<BookTalkBean>,
    var bookType: App.AppBookType,
    var type: Int = 0
) :
    BaseQuickAdapter<BookTalkBean, BaseViewHolder>(R.layout.nv_aditem_commentlist, list) {
    /**
     * The same lifecycle owner and the current bookType and type values go to the cell on every
     * bind.
     */
    override fun convert(helper: BaseViewHolder, item: BookTalkBean) {
        val cell = helper.getView<CommentStyleView>(R.id.cell)
        cell.bindData(lifecycleOwner, item, bookType, type)
    }
}
