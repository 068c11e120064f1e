/*
 * Book card showing a cover, the name, the author and either a popularity text or a score, chosen
 * by the feed style passed to bindData.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.App
import io.legado.app.R
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.bean.ConvertBook

class BookItemViewStyle1(context: Context, attrs: AttributeSet?) :
    BookItemViewStyle(context, attrs) {
    var image: AppCompatImageView
    var title1: AppCompatTextView
    var title2: AppCompatTextView
    var title3: AppCompatTextView


    init {
        // Inflating with attachToRoot true puts the layout inside this FrameLayout, so the
        // findViewById calls below can find its children.
        LayoutInflater.from(context).inflate(R.layout.nv_aditem_bookitemview_style1, this, true)
        image = findViewById(R.id.image)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        title3 = findViewById(R.id.title3)
    }

    override fun bindData(book: ConvertBook, style: StyleFeedType, helper: BaseViewHolder) {
        // super stores the book that the click handler needs.
        super.bindData(book, style, helper)
        // The third argument tells the loader whether the book is a comic.
        GlideImageLoader.load(book.icon, image, book.bookType == App.AppBookType.COMIC_BOOK)
        title1.text = book.name
        title2.text = "${book.bookAuthor} 著"
        if (style == StyleFeedType.HOT) {
            title3.text = book.bookHot
        } else {
            // Novels show bookStar divided by ten, e.g. 85 becomes "8.5"; any other book type
            // shows originScore unchanged.
            val socre = if (book.bookType == App.AppBookType.NOVEL_BOOK) (book.bookStar.toFloat() / 10).toString() else "${book.originScore}"
            title3.text = "${socre}分"
        }
    }
}
