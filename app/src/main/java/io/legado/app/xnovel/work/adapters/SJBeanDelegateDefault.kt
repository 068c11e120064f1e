/*
 * Binds one bookshelf row for a single book (SJBeanDefault) into a recycled view holder. Row
 * height follows the list mode given through setListMode. The row is then filled with the cover,
 * name, latest-chapter or local-import text, timestamp, unread count, and pin and update badges.
 * The bean's adapter_mode picks which of the two action buttons is visible, and both buttons
 * report clicks back through the holder. If the shared download status names this book, a circular
 * progress ring with a percentage is shown on the row.
 */
package io.legado.app.xnovel.work.adapters

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import io.legado.app.R
import io.legado.app.utils.getDp
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.manager.NovelDownloadService
import io.legado.app.xnovel.work.utils.DateUtil

open class SJBeanDelegateDefault(adapter: RecyclerView.Adapter<*>) : BaseMultiAdapterDelegate<SJBean>(adapter), ListModeInterface {

    /**
     * Read only inside convert, so a new mode set through setListMode affects only rows bound
     * afterwards.
     */
    var _listMode: SjListMode = SjListMode.LIST

    override fun setListMode(mode: SjListMode) {
        this._listMode = mode
    }

    /**
     * Item type 0 routes plain book items to this delegate; convert casts every item to
     * SJBeanDefault and throws ClassCastException for any other SJBean.
     */
    override val itemType: Int = 0

    override val layoutId: Int = R.layout.nv_item_shudjia_bean_default

    @SuppressLint("RestrictedApi")
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        val sjbd = tItem as SJBeanDefault

        helper.getView<ConstraintLayout>(R.id.main_layout).run {
            // Height is set on every bind because holders are recycled across modes: LIST rows get
            // 100dp and any other mode 85dp. Reassigning layoutParams makes the view request a new
            // layout.
            layoutParams = layoutParams.apply {
                if (_listMode == SjListMode.LIST) {
                    height = 100.getDp()
                } else {
                    height = 85.getDp()
                }
            }
        }

        helper.addOnClickListener(R.id.option_more)
        helper.addOnClickListener(R.id.option_checkbox)

        val optionMore = helper.getView<AppCompatImageButton>(R.id.option_more)
        val optionCheckbox = helper.getView<AppCompatImageButton>(R.id.option_checkbox)

        //未读章节
        if (tItem.unreadChapterNum > 0) {
            // This setGone takes a visible flag: true shows the label with the unread count, false
            // removes it from the layout.
            helper.setGone(R.id.chapter_unread, true)
            helper.setText(R.id.chapter_unread, tItem.unreadChapterNum.toString() + "章未读")
        } else {
            helper.setGone(R.id.chapter_unread, false)
        }

        //icon
        GlideImageLoader.load(sjbd.book_info.icon, helper.getView<ImageView>(R.id.image))

        //标题
        helper.setText(R.id.title1, sjbd.book_info.name)

        //描述
        if (sjbd.book_info.is_local_file)
            helper.setText(R.id.title2, "本地书籍导入")
        else
            helper.setText(R.id.title2, "最新:${sjbd.book_info.new_title}")

        // 最后信息
        helper.setText(R.id.title3, DateUtil.getFormatTime(1000 * sjbd.book_info.mtime, "yyyy/MM/dd HH:mm"))

        //是否选中
        optionCheckbox.setImageResource(if (sjbd.adapter_selected) R.mipmap.novel_radio_full else R.mipmap.novel_radio_block)

        //进度相关
        helper.setVisible(R.id.progress_layout, false)

        // -1 hides both buttons, 0 shows only the more button, and 1 shows only the checkbox; any
        // other value leaves both as the recycled view last had them.
        when (sjbd.adapter_mode) {
            -1 -> {
                optionMore.gone()
                optionCheckbox.gone()
            }
            0 -> {
                optionMore.visible()
                optionCheckbox.gone()
            }
            1 -> {
                optionMore.gone()
                optionCheckbox.visible()
            }
            else -> {
            }
        }

        //是否置顶
        helper.setVisible(R.id.top, sjbd.is_top)

        //是否更新
        helper.setVisible(R.id.update, sjbd.book_info.local_is_update_chapter)

        //是否在下载
        NovelDownloadService.bookDownLoadStatus?.run {
            // progress_layout was hidden earlier in this bind, so only the row whose book name
            // matches the running download shows the ring, and a recycled row never keeps another
            // book's ring.
            if (this.book.name == sjbd.book_info.name) {
                helper.setVisible(R.id.progress_layout, true)
                // Example: index 30 of totalSize 120 gives 25f, shown as "25%" and as the ring's
                // progress.
                val progress = this.index.toFloat() / this.totalSize.toFloat() * 100f
                // When index reaches totalSize, the download is finished and the ring is hidden
                // again, though its text and progress are still updated.
                if (this.index == this.totalSize) {
                    helper.setVisible(R.id.progress_layout, false)
                }
                helper.setText(R.id.progress_text, progress.toInt().toString() + "%")
                helper.getView<CircularProgressBar>(R.id.circularProgressBar).progress = progress
            }
        }


    }
}
