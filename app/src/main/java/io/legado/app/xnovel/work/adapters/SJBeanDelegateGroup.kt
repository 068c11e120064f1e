/*
 * Binds a bookshelf group row: the group name, the number of books, an empty marker, and a mosaic
 * of up to four covers. To get each cover, every book's stored JSON is parsed with a new Gson
 * instance on every bind, so the covers follow the order of the group's list. Row height follows
 * the list mode in the same way as the single-book delegate.
 */
package io.legado.app.xnovel.work.adapters

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.utils.getDp
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.bean.SjListMode

//普通阅读 类型
open class SJBeanDelegateGroup(adapter: RecyclerView.Adapter<*>) : BaseMultiAdapterDelegate<SJBean>(adapter), ListModeInterface {

    /**
     * Read only inside convert, so setListMode affects only rows bound afterwards.
     */
    var _listMode: SjListMode = SjListMode.LIST

    override fun setListMode(mode: SjListMode) {
        this._listMode = mode
    }

    /**
     * Type 1 routes group items here; convert casts to SJBeanGroup, so any other SJBean would
     * throw ClassCastException.
     */
    override val itemType: Int = 1

    override val layoutId: Int = R.layout.nv_item_shudjia_bean_group

    @SuppressLint("RestrictedApi")
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        val sjbg = tItem as SJBeanGroup;

        helper.getView<ConstraintLayout>(R.id.main_layout).run {
            // LIST rows get 100dp and other modes 85dp; this is set on every bind because holders
            // are recycled.
            layoutParams = layoutParams.apply {
                if (_listMode == SjListMode.LIST) {
                    height = 100.getDp()
                } else {
                    height = 85.getDp()
                }
            }
        }

        helper.setText(R.id.title1, sjbg.group_name);
        helper.setText(R.id.title2, "共${sjbg.list.size}本书");
        LoggerUtil.out("size = ${sjbg.list.isNotEmpty()}")
        // An empty group shows the no_book view, and for an empty list the when below falls to its
        // else branch and loads no image.
        helper.setVisible(R.id.no_book, sjbg.list.isEmpty())

        //列出4个信息
        val urls: List<String?> = sjbg.list.map { tbNovelBook ->
            Gson().fromJson(tbNovelBook.book_json, NovelBook::class.java).icon
        }

        // Both params carry only the default placeholder; option goes to real icons and option2 to
        // the unused slots.
        val option: GlideParam = GlideParam(
                GlideParam.newBuilder()
                        .placeHolder(R.mipmap.glide_default_icon)
        )

        val option2: GlideParam = GlideParam(
                GlideParam.newBuilder()
                        .placeHolder(R.mipmap.glide_default_icon)
        )

        // Slots are filled in list order. With 6 books, pic_1 to pic_4 get the first four icons
        // and the rest are not shown. With 2 books, pic_1 and pic_2 get icons, while pic_3 and
        // pic_4 are loaded with an empty url and option2, so no slot is skipped when there are
        // fewer than four books.
        when (urls.size) {
            in 4..Int.MAX_VALUE -> {
                GlideImageLoader.load(urls[0], helper.getView(R.id.pic_1), option)
                GlideImageLoader.load(urls[1], helper.getView(R.id.pic_2), option)
                GlideImageLoader.load(urls[2], helper.getView(R.id.pic_3), option)
                GlideImageLoader.load(urls[3], helper.getView(R.id.pic_4), option)
            }
            in 3..3 -> {
                GlideImageLoader.load(urls[0], helper.getView(R.id.pic_1), option)
                GlideImageLoader.load(urls[1], helper.getView(R.id.pic_2), option)
                GlideImageLoader.load(urls[2], helper.getView(R.id.pic_3), option)
                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2)
            }
            in 2..2 -> {
                GlideImageLoader.load(urls[0], helper.getView(R.id.pic_1), option)
                GlideImageLoader.load(urls[1], helper.getView(R.id.pic_2), option)
                GlideImageLoader.load("", helper.getView(R.id.pic_3), option2)
                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2)
            }
            in 1..1 -> {
                GlideImageLoader.load(urls[0], helper.getView(R.id.pic_1), option)
                GlideImageLoader.load("", helper.getView(R.id.pic_2), option2)
                GlideImageLoader.load("", helper.getView(R.id.pic_3), option2)
                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2)
            }
            else -> {

            }
        }
    }

}
