/*
 * Binds ConvertBook items into rows with a cover, a name and a score, and opens the book's intro
 * screen on tap. The caller passes the layout, which must contain image, title1 and title2. The
 * cover loader is told whether the book is a comic.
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

class FuckDetailRecommendListAdapter(layoutId: Int,list:List<ConvertBook>) : BaseQuickAdapter<ConvertBook, BaseViewHolder>(layoutId,list) {
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        // Any exception from view lookup or binding is caught and dropped, so the tap handler
        // below is still attached.
        try {
            val image = helper.getView<AppCompatImageView>(R.id.image)
            val title1 = helper.getView<AppCompatTextView>(R.id.title1)
            val title2 = helper.getView<AppCompatTextView>(R.id.title2)

            GlideImageLoader.load(item.icon,image,item.bookType==App.AppBookType.COMIC_BOOK)
            title1.text = item.name
            // Novel books show bookStar divided by ten, so 85 becomes "8.5分". Other books show
            // originScore as given, with 分 appended.
            title2.text = (if (item.book is NovelBook) (item.bookStar.toFloat()/10).toString() else item.originScore)+"分"

        } catch (e: Throwable) {

        }
        // The handler is set on every bind, so a reused row opens the item it now shows. The
        // bundle carries the id and the whole serialized item.
        helper.itemView.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("bookId", item.id)
            bundle.putSerializable("origin_Book", item)
            ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)

        }
    }

}
