/*
 * Binds one comic as a grid cell: the cover, name, date, and pin and update badges, plus a
 * selection layer that is shown only in selection mode. The comicProgress value drives a circular
 * ring with a percentage, which disappears once it reaches 100. Only the checkbox is registered
 * for child clicks through the holder.
 */
package io.legado.app.xnovel.work.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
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
import io.legado.app.xnovel.work.utils.DateUtil
import io.legado.app.xnovel.work.utils.getCompleteComicIcon

//漫画阅读 相关 -----------------------------------------------
open class SJGridDelegateComicDefault(adapter: RecyclerView.Adapter<*>) : BaseMultiAdapterDelegate<SJBean>(adapter) {

    /**
     * Type 0 sends single comics here; the cast to SJBeanDefault fails with ClassCastException for
     * group items.
     */
    override val itemType: Int = 0

    override val layoutId: Int = R.layout.nv_item_shudjia_grid_default

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        val sjbd = tItem as SJBeanDefault

        // The checkbox image below reflects adapter_selected, and a tap on it is forwarded as a
        // child click so the adapter can toggle selection.
        helper.addOnClickListener(R.id.option_checkbox)

        val icon: AppCompatImageView = helper.getView(R.id.image)

        //icon
        GlideImageLoader.load(sjbd.comic_info.icon.getCompleteComicIcon(), icon, false, true)

        //是否选中
        helper.getView<AppCompatImageButton>(R.id.option_checkbox).setImageResource(if (sjbd.adapter_selected) R.mipmap.novel_radio_full else R.mipmap.novel_radio_block)

        //是否选中层
        val check_layout = helper.getView<View>(R.id.check_layout)

        //标题
        helper.setText(R.id.title1, sjbd.comic_info.name)

        // 最后信息
        helper.setText(R.id.title3, DateUtil.getFormatTime(1000 * sjbd.comic_info.mtime, "yyyy/MM/dd"))

        //进度
        helper.setVisible(R.id.progress_layout, false)

        //是否置顶
        helper.setVisible(R.id.top, sjbd.is_top)

        //是否更新
        helper.setVisible(R.id.update, sjbd.comic_info.local_is_update_chapter)

        // Only mode 1 shows the selection layer; -1 and 0 hide it, and other values leave the
        // recycled state unchanged.
        when (sjbd.adapter_mode) {
            -1 -> {
                check_layout.gone()
            }
            0 -> {
                check_layout.gone()
            }
            1 -> {
                check_layout.visible()
            }
            else -> {
            }
        }

        Log.e("SJListComicAdapter", "=item.comicProgress====${sjbd.comicProgress}")
        // The ring is shown while comicProgress is below 100 and hidden at 100 or above.
        helper.setVisible(R.id.progress_layout, if (sjbd.comicProgress < 100) true else false)
        // Example: a comicProgress of 42 shows the ring at 42f with the text "42%".
        val progress = sjbd.comicProgress.toFloat()
        helper.setText(R.id.progress_text, progress.toInt().toString() + "%")
        helper.getView<CircularProgressBar>(R.id.circularProgressBar).progress = progress
    }
}
