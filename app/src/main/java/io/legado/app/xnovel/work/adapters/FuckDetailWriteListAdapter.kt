/*
 * Binds ConvertBook items into rows showing cover, name, author and newTitle, and opens the intro
 * screen on tap. It sends the same route and bundle keys as the recommend list adapter, and the
 * caller passes the layout.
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
import io.legado.app.xnovel.work.bean.ConvertBook

class FuckDetailWriteListAdapter(layoutId:Int, list: List<ConvertBook>) : BaseQuickAdapter<ConvertBook, BaseViewHolder>(layoutId,list) {
    override fun convert(helper: BaseViewHolder, item: ConvertBook) {
        // A failure while looking up or filling views is caught and ignored, so the click handler
        // is still set.
        try {
            val image = helper.getView<AppCompatImageView>(R.id.image)
            val title1 = helper.getView<AppCompatTextView>(R.id.title1)
            val title2 = helper.getView<AppCompatTextView>(R.id.title2)
            val newTitle = helper.getView<AppCompatTextView>(R.id.title3)

            GlideImageLoader.load(item.icon,image,item.bookType== App.AppBookType.COMIC_BOOK)
            title1.text = item.name
            title2.text = item.bookAuthor
            newTitle.text = item.newTitle

        } catch (e: Throwable) {

        }
        // The handler is reattached on each bind. The intro route receives bookId plus the
        // serialized item under origin_Book.
        helper.itemView.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("bookId", item.id)
            bundle.putSerializable("origin_Book", item)
            ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)

        }
    }

}
