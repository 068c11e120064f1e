/*
 * Simpler book card that binds only the cover, name and author; the feed style is ignored.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.bean.ConvertBook

@SuppressLint("SetTextI18n")
class BookItemViewStyle2(context: Context, attrs: AttributeSet?) :
    BookItemViewStyle(context, attrs) {
    var image: AppCompatImageView
    var title1: AppCompatTextView
    var title2: AppCompatTextView

    init {
        // The layout is attached to this view, which lets the three lookups below find their
        // views.
        LayoutInflater.from(context).inflate(R.layout.nv_aditem_bookitemview_style2, this, true)

        image = findViewById(R.id.image)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
    }

    override fun bindData(book: ConvertBook, style: StyleFeedType, helper: BaseViewHolder) {
        // Calling super keeps the base class's click-to-open behaviour working.
        super.bindData(book, style, helper)
        // Unlike the first and third styles, no comic flag is passed to the loader here.
        GlideImageLoader.load(book.icon, image)
        title1.text = book.name
        title2.text = book.bookAuthor
    }
}
