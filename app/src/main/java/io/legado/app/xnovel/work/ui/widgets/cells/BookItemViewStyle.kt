/*
 * Base card for one book: subclasses inflate their own layout and fill it in bindData, while this
 * class keeps the bound book and, on a click routed through clickWithTrigger, opens the
 * book-introduction route with the book's id and the serialized book.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.ConvertBook

open class BookItemViewStyle(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var book: ConvertBook? = null

    init {
        this.clickWithTrigger {
            // Nothing opens until bindData has stored a book, so overrides must call super.
            if (book != null) {
                ARouterUtil.startActivity("/activity/BookIntroduceActivity", Bundle().apply {
                    putInt("bookId", book!!.id)
                    putSerializable("origin_Book", book)
                })
            }
        }
    }
    open fun bindData(
        book: ConvertBook,
        style: StyleFeedType = StyleFeedType.SCORE,
        helper: BaseViewHolder
    ) {
        this.book = book
    }

    enum class StyleFeedType {
        HOT,SCORE
    }
}
