/*
 * Search-result book card with a cover, the name, the author, a description and a score. In HOT
 * style the author line also shows the category. When type is SearchType.SELECT, a radio icon
 * reflects whether the book is selected.
 */
package io.legado.app.xnovel.work.ui.widgets.cells

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.App
import io.legado.app.R
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.activitys.BookSearchActivity.SearchType

class BookItemViewStyle3(context: Context, attrs: AttributeSet?) :
    BookItemViewStyle(context, attrs) {
    var image: AppCompatImageView
    var title1: AppCompatTextView
    var title2: AppCompatTextView
    var title3: AppCompatTextView

    /**
     * Holds the score view; a local val of the same name in bindData shadows it, so this.socre is
     * used there.
     */
    var socre: AppCompatTextView
    var checkBox: AppCompatImageView
    /**
     * The owner sets this before bindData; only SELECT shows the checkbox.
     */
    var type = SearchType.NORMAL

    init {
        LayoutInflater.from(context).inflate(R.layout.nv_aditem_bookitemview_style3, this, true)
        image = findViewById(R.id.image)
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        title3 = findViewById(R.id.title3)
        socre = findViewById(R.id.score)
        checkBox = findViewById(R.id.option_checkbox)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(book: ConvertBook, style: StyleFeedType, helper: BaseViewHolder) {
        super.bindData(book, style, helper)
        GlideImageLoader.load(book.icon, image, book.bookType == App.AppBookType.COMIC_BOOK)
        title1.text = book.name
        title2.text = "${book.bookAuthor}著"
        title3.text = book.bookDescription
        // Same rule as the first style: a novel with bookStar 72 shows "7.2", and other types show
        // originScore.
        val socre = if (book.bookType == App.AppBookType.NOVEL_BOOK) (book.bookStar.toFloat() / 10).toString() else "${book.originScore}"
        this.socre.text = "${socre}分"
        // For HOT this replaces the author text set above with the author and category joined by "
        // | ".
        when (style) {
            StyleFeedType.HOT -> {
                title2.text = book.bookAuthor + " | " + book.bookCategory
            }
            else -> {}
        }

        // In other modes this method leaves the checkbox's visibility as it was; the icon follows
        // adapterSelected.
        if (type == SearchType.SELECT) {
            checkBox.visible()
            if (book.adapterSelected) {
                checkBox.setImageResource(R.mipmap.novel_radio_full)
            } else {
                checkBox.setImageResource(R.mipmap.novel_radio_block)
            }
        }
    }
}
