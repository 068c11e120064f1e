/*
 * Binds a group cell of the grid bookshelf: the group name, an empty-group marker and up to four
 * covers in a 2x2 preview. Each member's cover path is taken by parsing its stored book_json into
 * NovelBook with Gson. A cascading size check then fills the four image views in order, and slots
 * beyond the available covers get an empty load.
 */
package io.legado.app.xnovel.work.adapters

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

import io.legado.app.R
import io.legado.app.xnovel.core.adapter.BaseMultiAdapterDelegate
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.loader.glide.GlideParam
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanGroup

open class SJGridDelegateGroup(adapter: RecyclerView.Adapter<*>) :
        BaseMultiAdapterDelegate<SJBean>(adapter) {
    /**
     * Type 1 marks groups, next to type 0 used by SJGridDelegateDefault for plain books.
     */
    override val itemType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.nv_item_shudjia_grid_group

    override fun convert(helper: BaseViewHolder, tItem: SJBean) {
        // The cast throws ClassCastException if a non-group item reaches this delegate.
        val group = tItem as SJBeanGroup
        val imageView1: ImageView = helper.getView(R.id.pic_1)
        val imageView2: ImageView = helper.getView(R.id.pic_2)
        val imageView3: ImageView = helper.getView(R.id.pic_3)
        val imageView4: ImageView = helper.getView(R.id.pic_4)

        LoggerUtil.out("size = ${group.list.isNotEmpty()}")

        helper.setText(R.id.title1, group.group_name)
        // The no-book marker is shown only when the group has no members.
        helper.setVisible(R.id.no_book, group.list.isEmpty())


        //loadIcon
        val list = group.list.map { Gson().fromJson(it.book_json, NovelBook::class.java).icon }

        // Both params use the same placeholder; default is passed for real covers and none for
        // empty slots.
        val default = GlideParam(GlideParam.newBuilder().placeHolder(R.mipmap.glide_default_icon))
        val none = GlideParam(GlideParam.newBuilder().placeHolder(R.mipmap.glide_default_icon))
        // Branches run from largest to smallest, so exactly one matches: 3 covers fill pic_1 to
        // pic_3 and give pic_4 an empty load. Covers past the fourth are ignored. An empty list
        // matches no branch, so no image loads happen, and the no-book marker is shown instead.
        when {
            list.size >= 4 -> {
                GlideImageLoader.load(list[0], imageView1, default)
                GlideImageLoader.load(list[1], imageView2, default)
                GlideImageLoader.load(list[2], imageView3, default)
                GlideImageLoader.load(list[3], imageView4, default)
            }
            list.size >= 3 -> {
                GlideImageLoader.load(list[0], imageView1, default)
                GlideImageLoader.load(list[1], imageView2, default)
                GlideImageLoader.load(list[2], imageView3, default)
                GlideImageLoader.load("", imageView4, none)

            }
            list.size >= 2 -> {
                GlideImageLoader.load(list[0], imageView1, default)
                GlideImageLoader.load(list[1], imageView2, default)
                GlideImageLoader.load("", imageView3, none)
                GlideImageLoader.load("", imageView4, none)
            }
            list.size >= 1 -> {
                GlideImageLoader.load(list[0], imageView1, default)
                GlideImageLoader.load("", imageView2, none)
                GlideImageLoader.load("", imageView3, none)
                GlideImageLoader.load("", imageView4, none)
            }
        }
    }

}
