/*
 * Binds each ConvertBook to a list row showing its cover, title, author, category, description and
 * score. Tapping the row opens BookIntroduceActivity for that book.
 */
package io.legado.app.xnovel.work.adapters

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.App
import io.legado.app.R
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook

import java.io.Serializable

class FuckCellLikeAdapter constructor(layoutId: Int, list: List<ConvertBook>) :
    BaseQuickAdapter<ConvertBook, BaseViewHolder>(layoutId, list) {
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        // runCatching swallows any failure while the views are filled, so a missing view or a bad
        // field leaves the row partly filled, but the click handler below is still set.
        runCatching {
            val imageView = helper.getView<AppCompatImageView>(R.id.image)
            val titleTv = helper.getView<AppCompatTextView>(R.id.title1)
            val titleTv2 = helper.getView<AppCompatTextView>(R.id.title2)
            val titleCategory = helper.getView<AppCompatTextView>(R.id.title2_category)
            val titleTv3 = helper.getView<AppCompatTextView>(R.id.title3)
            // The third argument is true only for comic books.
            GlideImageLoader.load(
                item.icon,
                imageView,
                item.bookType == App.AppBookType.COMIC_BOOK
            )
            titleTv.text = item.name
            titleTv2.text = item.bookAuthor
            titleCategory.text = item.bookCategory
            titleTv3.text = item.bookDescription
            // Novel scores are bookStar divided by 10, so 85 shows as 8.5分; other books show
            // originScore as it is, with the same suffix.
            helper.setText(
                R.id.score,
                "${if (item.book is NovelBook) "${item.bookStar.toFloat() / 10}" else item.originScore}分"
            )
            helper.setText(
                R.id.title3,
                item.bookDescription
            )
        }
        // The click handler is set on every bind. Its bundle carries the item id as bookId and the
        // ConvertBook itself, cast to Serializable, as origin_Book.
        helper.itemView.clickWithTrigger {
            val bundle = Bundle()
            val it = item
            bundle.putInt(
                "bookId",
                it.id
            )
            bundle.putSerializable("origin_Book", it as Serializable)
            ARouterUtil.startActivity(
                "/activity/BookIntroduceActivity",
                bundle
            )
        }
    }
}
