/*
 * Binds one SJBeanDefault shelf entry, a single comic, into a row. The row shows cover, name,
 * latest chapter, update time, unread count, pin and update badges and a progress ring. Row height
 * follows the mode stored by setListMode, which is read only when a row is bound. adapter_mode
 * decides which of the more button and the selection checkbox is visible, and taps on both go to
 * the adapter's child-click handling.
 */
package io.legado.app.xnovel.work.adapters

import android.util.Log
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import io.legado.app.R
import io.legado.app.utils.dp
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.utils.DateUtil
import io.legado.app.xnovel.work.utils.getCompleteComicIcon

/**
 * 普通书
 */
open class SJBeanDelegateComicDefault(adapter: RecyclerView.Adapter<*>):
        BaseMultiAdapterDelegate<SJBean>(adapter),ListModeComicInterface{
    override val itemType: Int = 0
    override val layoutId: Int = R.layout.nv_item_shudjia_bean_default
    var _listMode = SjListMode.LIST
    /**
     * The method casts to SJBeanDefault and dereferences comic_info with !!. Any other SJBean
     * type, or a null comic_info, throws during bind.
     */
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        tItem as SJBeanDefault
        helper.run {
            getView<ConstraintLayout>(R.id.main_layout).run {
                layoutParams = layoutParams.apply {
                    // LIST rows are 100dp tall, and any other mode gives 85dp.
                    if (_listMode == SjListMode.LIST) {
                        height = 100.dp
                    } else {
                        height = 85.dp
                    }
                }
            }

            addOnClickListener(R.id.option_more)
            addOnClickListener(R.id.option_checkbox)


            val more = helper.getView<AppCompatImageButton>(R.id.option_more)
            val checkbox =  helper.getView<AppCompatImageButton>(R.id.option_checkbox)

            if (tItem.unreadChapterNum > 0) {
                // setGone(id, true) shows the view. With 3 unread chapters the label reads "3章未读",
                // and with 0 it is removed from layout.
                setGone(R.id.chapter_unread, true)
                setText(
                        R.id.chapter_unread,
                        tItem.unreadChapterNum.toString() + "章未读"
                )
            } else {

                setGone(R.id.chapter_unread, false)
            }
            val image = getView<AppCompatImageView>(R.id.image)
            GlideImageLoader.load(
                    getCompleteComicIcon(tItem.comic_info!!.icon),
                    image,
                    false,true
            )

            setText(R.id.title1,tItem.comic_info!!.name)
            setText(R.id.title2, "最新:" + tItem.comic_info!!.last_chapter_name)
            // mtime is multiplied by 1000 to get milliseconds before it is formatted as yyyy/MM/dd
            // HH:mm.
            setText(R.id.title3, DateUtil.getFormatTime(tItem.comic_info!!.mtime * 1000L, "yyyy/MM/dd HH:mm"))
            checkbox.setImageResource( if(tItem.adapter_selected) R.mipmap.novel_radio_full else R.mipmap.novel_radio_block)
            setVisible(R.id.progress_layout,false)
            // -1 hides both controls, 0 shows only the more button and 1 shows only the checkbox.
            // Other values leave both as a previous bind set them.
            when (tItem.adapter_mode){
                -1->{
                    more.gone()
                    checkbox.gone()
                }
                0->{
                    more.visible()
                    checkbox.gone()
                }
                1->{
                    more.gone()
                    checkbox.visible()

                }
            }

            setVisible(R.id.top,tItem.is_top)
            setVisible(R.id.update,tItem.comic_info!!.local_is_update_chapter)

            Log.e("SJListComicAdapter", "=item.comicProgress===="+tItem.comicProgress)
            // Progress below 100 shows the ring, so 40 gives "40%" and a ring at 40. At 100 or
            // above the layout is made invisible.
            setVisible(R.id.progress_layout,tItem.comicProgress < 100 )
            val comicProgress = tItem.comicProgress
            setText(R.id.progress_text, "$comicProgress%")
            helper.getView<CircularProgressBar>(R.id.circularProgressBar).progress = comicProgress!!.toFloat()
        }
    }

    /**
     * This only stores the mode. Rows already on screen keep their height until the adapter
     * rebinds them.
     */
    override fun setListMode(mode: SjListMode) {
        _listMode = mode
    }

}
