/*
 * Binds a comic group as a grid cell: the group name, a no_book marker when the comic list is
 * empty, and up to four covers from comicUrls placed in pic_1 to pic_4. Each url is completed with
 * getCompleteComicIcon, and a null entry is replaced by a fixed fallback string before it is
 * loaded. Slots beyond the number of urls are loaded with an empty url and option2. Unlike the
 * list delegates, this one keeps no list mode and registers no click listeners.
 */
package io.legado.app.xnovel.work.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.utils.getCompleteComicIcon

//漫画阅读 类型
open class SJGridDelegateComicGroup(adapter: RecyclerView.Adapter<*>) : BaseMultiAdapterDelegate<SJBean>(adapter) {

    /**
     * Type 1 routes groups here; convert casts to SJBeanGroup and throws ClassCastException for a
     * single comic.
     */
    override val itemType: Int = 1

    override val layoutId: Int = R.layout.nv_item_shudjia_grid_group

    @SuppressLint("RestrictedApi")
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        val sjbg = tItem as SJBeanGroup;

        //列出4个信息
        val urls: List<String?> = sjbg.comicUrls

        LoggerUtil.out("size = ${sjbg.comicList.isNotEmpty()}")
        helper.setText(R.id.title1, sjbg.group_name);
        // The marker follows comicList while the mosaic follows comicUrls, so the two come from
        // separate lists. If comicUrls is empty, the when falls to its else branch and loads
        // nothing.
        helper.setVisible(R.id.no_book, sjbg.comicList.isEmpty())

        // option is given to loaded covers and option2 to empty slots; both set only the default
        // placeholder.
        val option: GlideParam = GlideParam(
                GlideParam.newBuilder()
                        .placeHolder(R.mipmap.glide_default_icon)
        )

        val option2: GlideParam = GlideParam(
                GlideParam.newBuilder()
                        .placeHolder(R.mipmap.glide_default_icon)
        )


        // Example: three urls fill pic_1 to pic_3, and pic_4 gets an empty url. With more than
        // four urls, only the first four are used.
        when (urls.size) {
            in 4..Int.MAX_VALUE -> {
                GlideImageLoader.load(urls[0]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_1), true)

                GlideImageLoader.load(urls[0]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_1), option, true)

                GlideImageLoader.load(urls[1]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_2), option, true)

                GlideImageLoader.load(urls[2]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_3), option, true)

                GlideImageLoader.load(urls[3]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_4), option, true)

            }
            in 3..3 -> {
                GlideImageLoader.load(urls[0]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_1), option, true)

                GlideImageLoader.load(urls[1]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_2), option, true)

                GlideImageLoader.load(urls[2]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_3), option, true)

                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2, false)
            }
            in 2..2 -> {
                GlideImageLoader.load(urls[0]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_1), option, true)

                GlideImageLoader.load(urls[1]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_2), option, true)

                GlideImageLoader.load("", helper.getView(R.id.pic_3), option2)

                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2)
            }
            in 1..1 -> {
                GlideImageLoader.load(urls[0]?.getCompleteComicIcon()
                        ?: "00", helper.getView(R.id.pic_1), option, true)

                GlideImageLoader.load("", helper.getView(R.id.pic_2), option2)

                GlideImageLoader.load("", helper.getView(R.id.pic_3), option2)

                GlideImageLoader.load("", helper.getView(R.id.pic_4), option2)
            }
            else -> {

            }
        }

    }

}
