/*
 * Binds one SJBeanGroup shelf entry into a row with the group name, its book count and a grid of
 * up to four cover images. Covers come from comicUrls, while the count and the empty-group marker
 * come from comicList, so the two lists are read independently. Row height follows the list mode
 * stored by setListMode and is applied on the next bind.
 */
package io.legado.app.xnovel.work.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.utils.dp
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.utils.getCompleteComicIcon

/**
 * 分组
 */
open class SJBeanDelegateComicGroup(adapter: RecyclerView.Adapter<*>):
        BaseMultiAdapterDelegate<SJBean>(adapter),ListModeComicInterface{
    override val itemType: Int = 1
    override val layoutId: Int = R.layout.nv_item_shudjia_bean_group
    var _listMode = SjListMode.LIST
    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        // Only SJBeanGroup items may reach this delegate, and anything else fails the cast.
        tItem as SJBeanGroup
        helper.run {
            getView<ConstraintLayout>(R.id.main_layout).run {
                layoutParams = layoutParams.apply {
                    // This uses the same sizing as the single-comic delegate: 100dp in LIST mode
                    // and 85dp otherwise.
                    if (_listMode == SjListMode.LIST) {
                        height = 100.dp
                    } else {
                        height = 85.dp
                    }
                }
            }

            setText(R.id.title1, tItem.group_name)
            // With five books in comicList this reads "共5本书".
            setText(R.id.title2, "共" + tItem.comicList.size + "本书")
            val comicUrls = tItem.comicUrls
            LoggerUtil.out("size = ${tItem.comicList.isNotEmpty()}")
            // setVisible switches between visible and invisible, so the marker keeps its space in
            // the layout.
            setVisible(R.id.no_book,tItem.comicList.isEmpty())
            // Both params carry the same placeholder image. The calls for real covers also pass
            // true, and the filler calls don't.
            val placeHolder = GlideParam(GlideParam.newBuilder().placeHolder(R.mipmap.glide_default_icon))
            val placeHolderDefault = GlideParam(GlideParam.newBuilder().placeHolder(R.mipmap.glide_default_icon))
            // Branches test from the largest size down, so the first min(size, 4) slots get covers
            // and the remaining slots get filler loads. For example, three URLs fill pic_1 to
            // pic_3 and reload pic_4 with the default param. With no URLs no branch runs, and none
            // of the four slots is loaded on this bind.
            when{
                comicUrls.size>=4 ->{
                    // A null URL entry still keeps its slot and is loaded as "00" with the same
                    // param, not skipped.
                    GlideImageLoader.load(
                            comicUrls[0]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_1),placeHolder,true)
                    GlideImageLoader.load(comicUrls[1]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_2),placeHolder,true)
                    GlideImageLoader.load(comicUrls[2]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_3),placeHolder,true)
                    GlideImageLoader.load(comicUrls[3]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_4),placeHolder,true)
                }
                comicUrls.size>=3->{
                    GlideImageLoader.load(
                            comicUrls[0]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_1),placeHolder,true)
                    GlideImageLoader.load(comicUrls[1]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_2),placeHolder,true)
                    GlideImageLoader.load(comicUrls[2]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_3),placeHolder,true)
                    GlideImageLoader.load("",
                            getView(R.id.pic_4),placeHolderDefault)

                }
                comicUrls.size>=2->{
                    GlideImageLoader.load(
                            comicUrls[0]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_1),placeHolder,true)
                    GlideImageLoader.load(comicUrls[1]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_2),placeHolder,true)
                    GlideImageLoader.load("",
                            getView(R.id.pic_3),placeHolderDefault)
                    GlideImageLoader.load("",
                            getView(R.id.pic_4),placeHolderDefault)
                }
                comicUrls.size>=1->{
                    GlideImageLoader.load(
                            comicUrls[0]?.let { getCompleteComicIcon(it) }?:"00",
                            getView(R.id.pic_1),placeHolder,true)
                    GlideImageLoader.load("",
                            getView(R.id.pic_2),placeHolderDefault)
                    GlideImageLoader.load("",
                            getView(R.id.pic_3),placeHolderDefault)
                    GlideImageLoader.load("",
                            getView(R.id.pic_4),placeHolderDefault)
                }
            }

        }
    }

    /**
     * This stores the mode only, and the height changes when rows are rebound.
     */
    override fun setListMode(mode: SjListMode) {
        _listMode = mode
    }

}
