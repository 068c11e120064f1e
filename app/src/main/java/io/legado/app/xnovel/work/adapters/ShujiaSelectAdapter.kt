/*
 * Lists plain bookshelf entries for selection. Its single nested delegate binds the cover, title,
 * latest chapter, time, unread count and badges. The overflow button is always hidden and the
 * checkbox always shown. Clicks on the checkbox and on the whole row are registered so the host's
 * child-click listener can toggle selection, and the button image follows adapter_selected.
 */
package io.legado.app.xnovel.work.adapters

import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder

import io.legado.app.R
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.utils.DateUtil

class ShujiaSelectAdapter(sjList: List<SJBeanDefault>) :
        BaseMultiDelegateQuickAdapter<SJBeanDefault>(sjList) {

    override fun initMultiDelegate(delegates: MutableList<BaseMultiAdapterDelegate<SJBeanDefault>>) {
        // Inside this class the name resolves to the nested delegate declared below.
        delegates.add(SJBeanDelegateDefault(this))
    }

    class SJBeanDelegateDefault(adapter: RecyclerView.Adapter<*>) :
            BaseMultiAdapterDelegate<SJBeanDefault>(adapter) {
        override val itemType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.nv_item_shudjia_bean_default

        override fun convert(helper: BaseViewHolder, tItem: SJBeanDefault) {
            // Both the checkbox and the whole row are registered, so a tap on either reaches the
            // child-click listener.
            helper.addOnClickListener(R.id.option_checkbox)
            helper.addOnClickListener(R.id.main_layout)
            val more: AppCompatImageButton = helper.getView(R.id.option_more)
            val cb: AppCompatImageButton = helper.getView(R.id.option_checkbox)
            // setGone shows the label only for a positive count, and for zero it collapses it with
            // GONE. The count is followed by a fixed text suffix.
            if (tItem.unreadChapterNum > 0) {
                helper.setGone(R.id.chapter_unread, true)
                helper.setText(R.id.chapter_unread,
                        "${tItem.unreadChapterNum}\u7ae0\u672a\u8bfb")
            } else {
                helper.setGone(R.id.chapter_unread, false)
            }
            val imageView: ImageView = helper.getView(R.id.image)
            GlideImageLoader.load(tItem.book_info.icon, imageView)

            helper.setText(R.id.title1, tItem.book_info.name)
            helper.setText(R.id.title2, "最新:" + tItem.book_info.new_title)
            // mtime is multiplied by 1000L and formatted with hours and minutes, unlike the
            // date-only format in the grid.
            helper.setText(R.id.title3, DateUtil.getFormatTime(
                    tItem.book_info.mtime * 1000L, "yyyy/MM/dd HH:mm"))
            cb.setImageResource(if (tItem.adapter_selected) R.mipmap.novel_radio_full else R.mipmap.novel_radio_block)
            helper.setVisible(R.id.progress_layout, false)
            // The overflow action is hidden and the checkbox forced visible because this list is
            // used only for choosing books.
            more.gone()
            cb.visible()
            helper.setVisible(R.id.top, tItem.is_top)
            helper.setVisible(R.id.update, tItem.book_info.local_is_update_chapter)
        }
    }
}
