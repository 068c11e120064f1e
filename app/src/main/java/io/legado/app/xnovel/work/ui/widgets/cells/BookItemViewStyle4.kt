/*
 * Ranking row that shows a book's 1-based list position, its name and a label image, colouring the
 * first four positions differently from the rest.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.utils.CompatUtil

class BookItemViewStyle4(context: Context, attrs: AttributeSet?) :
    BookItemViewStyle(context, attrs) {
    var index: AppCompatTextView
    var title: AppCompatTextView

    // getter renamed so it does not clash with View.getTag()
    @get:JvmName("getTag_2")
    var tag: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.nv_aditem_bookitemview_style4, this, true)
        index = findViewById(R.id.index)
        title = findViewById(R.id.title)
        tag = findViewById(R.id.tag)
    }

    override fun bindData(book: ConvertBook, style: StyleFeedType, helper: BaseViewHolder) {
        super.bindData(book, style, helper)
        title.text = book.name
        // bookLabel is loaded as an image source for the tag view.
        GlideImageLoader.load(book.bookLabel, tag)

        // layoutPosition is zero-based, so adding one gives the displayed rank.
        val i = helper.layoutPosition + 1
        index.text = "$i"
        // Ranks 1 to 4 get color_FAAA32 and every later rank gets color_B4B8BF; e.g.
        // layoutPosition 3 gives rank 4 (first colour) and layoutPosition 4 gives rank 5 (second).
        index.setTextColor(
            CompatUtil.getColor(
                if (i <= 4) R.color.color_FAAA32
                else R.color.color_B4B8BF
            )
        )
    }
}
