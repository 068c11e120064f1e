/*
 * Binds one plain book cell of the grid bookshelf: cover, title, date, pin and update badges, the
 * selection button and a circular progress overlay. The adapter calls convert for each bound cell.
 * Selection and edit mode come from fields on the bean. Download progress is read at bind time
 * from the shared NovelDownloadService.bookDownLoadStatus, so the cell shows new progress only
 * when it is bound again.
 */
package io.legado.app.xnovel.work.adapters

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import io.legado.app.R
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.manager.NovelDownloadService
import io.legado.app.xnovel.work.utils.DateUtil

open class SJGridDelegateDefault(adapter: RecyclerView.Adapter<*>) : BaseMultiAdapterDelegate<SJBean>(adapter) {
    /**
     * Type 0 marks plain books, while SJGridDelegateGroup uses 1 for groups in the same adapter.
     */
    override val itemType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.nv_item_shudjia_grid_default

    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        // The cast throws ClassCastException if an item of another SJBean subtype is bound here.
        val sjbd = tItem as SJBeanDefault
        // Registering the checkbox click lets the adapter's child-click listener handle selection
        // toggles.
        helper.addOnClickListener(R.id.option_checkbox)
        val imageView: ImageView = helper.getView(R.id.image)
        val cb: AppCompatImageButton = helper.getView(R.id.option_checkbox)
        val grid: View = helper.getView(R.id.check_layout)
        GlideImageLoader.load(sjbd.book_info.icon, imageView)
        cb.setImageResource(if (sjbd.adapter_selected) R.mipmap.novel_radio_full else R.mipmap.novel_radio_block)
        helper.setText(R.id.title1, sjbd.book_info.name)
        // mtime is multiplied by the Long 1000L, so the product stays in Long range and is
        // formatted as milliseconds.
        helper.setText(R.id.title3, DateUtil.getFormatTime(sjbd.book_info.mtime * 1000L, "yyyy/MM/dd"))
        // Hidden first so a recycled cell does not keep another book's overlay; the download block
        // below shows it again only for the matching book.
        helper.setVisible(R.id.progress_layout, false)
        helper.setVisible(R.id.top, sjbd.is_top)
        helper.setVisible(R.id.update, sjbd.book_info.local_is_update_chapter)
        // the selection overlay is only shown in edit mode (1)
        when (sjbd.adapter_mode) {
            -1 -> grid.gone()
            0 -> grid.gone()
            1 -> grid.visible()
        }
        //bindDownLoadStatus
        val bookDownLoadStatus = NovelDownloadService.bookDownLoadStatus
        if (bookDownLoadStatus != null) {
            // The downloading book is matched to this cell by name.
            if (bookDownLoadStatus.book.name == sjbd.book_info.name) {
                helper.setVisible(R.id.progress_layout, true)
                // Float division avoids integer truncation: index 3 of totalSize 12 gives 3f / 12
                // * 100 = 25, shown as "25%".
                val p = bookDownLoadStatus.index.toFloat() / bookDownLoadStatus.totalSize * 100
                // A finished download hides the overlay again, though the text and bar are still
                // updated below.
                if (bookDownLoadStatus.index == bookDownLoadStatus.totalSize) {
                    helper.setVisible(R.id.progress_layout, false)
                }
                helper.setText(R.id.progress_text, p.toInt().toString() + "%")
                helper.getView<CircularProgressBar>(R.id.circularProgressBar).progress = p
            }
        }
    }
}
