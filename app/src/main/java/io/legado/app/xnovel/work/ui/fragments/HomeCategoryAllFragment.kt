/*
 * Shows novel categories grouped by tag, filtered by sex. The top tab sets `sex` and calls
 * `loadData`, which fetches the tag list for that sex. `loadData` then fills a horizontal tag
 * strip and a two-column grid holding the sub-categories of the tag at `currentIndex`. Tapping a
 * tag changes `currentIndex` and swaps the grid contents without a network call. Tapping a grid
 * item opens the category screen with the item serialized as JSON. `sex`, `currentSexPosition`,
 * `currentIndex` and `tagsList` are shared state between the listeners, the network callback and
 * both inner adapters.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.FragmentHomeCategoryAllBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CategoryItem
import io.legado.app.xnovel.work.api.resp.Tags
import io.legado.app.xnovel.work.ui.helper.PaletteHelper
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

class HomeCategoryAllFragment : CoreBaseFragment<FragmentHomeCategoryAllBinding>() {

    override fun initBinding() = FragmentHomeCategoryAllBinding.inflate(layoutInflater)

    /**
     * Adapters and the refresh listener are attached before `loadData` runs, so the first response
     * always has views and adapters ready to receive it.
     */
    override fun initView() {
        initTagRecycleView()
        bindTopTab()
        bindSex()
        initAllCategory()
        loadData()
    }

    // -------------------------- 标签栏菜单 --------------------------
    val topWekkTabs = ArrayList<CustomTabEntity>()
    /**
     * Tab position 0 maps to sex 1 and position 1 maps to sex 2. Setting `currentTab` to 0 matches
     * the initial `currentSexPosition`, so the select guard would return early even if the
     * listener fired. The first load comes from `initView` instead.
     */
    private fun bindTopTab() {
        binding?.apply {
            topWekkTabs.add(
                SimpleTabEntity(
                    "男",
                    tag = "man"
                )
            )
            topWekkTabs.add(
                SimpleTabEntity(
                    "女",
                    tag = "woman"
                )
            )
            allTabLayout.setTabData(topWekkTabs)
            allTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Re-selecting the active sex does nothing, which avoids a duplicate request.
                    if (currentSexPosition == position) return
                    sex = if (position == 0) 1 else 2
                    currentSexPosition = position
                    // Only the refresh animation is shown here; `loadData` is called directly
                    // afterwards, and `finishRefresh` in its callback ends the animation.
                    smartRefreshLayout.autoRefreshAnimationOnly()
                    loadData()
                }

                override fun onTabReselect(position: Int) {
                }
            })
            allTabLayout.currentTab = 0
        }
    }

    private fun bindSex() {
        binding?.apply {
        }
    }

    // -------------------------- 标签 --------------------------
    val tagAdapter: TagAdapter = TagAdapter(arrayListOf())
    /**
     * This is the index of the selected tag in `tagsList`. `TagAdapter` reads it to decide which
     * item is checked, and `loadData` reads it to choose the grid contents.
     */
    var currentIndex: Int = 0
    private fun initTagRecycleView() {
        binding?.apply {
            tagRecycleView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tagRecycleView.adapter = tagAdapter
            // A pull-to-refresh reloads with the current `sex`, leaving `currentIndex` unchanged.
            smartRefreshLayout.setOnRefreshListener {
                loadData()
            }

        }
    }

    // -------------------------- 右侧全部分类 --------------------------
    val rightAllAdapter: RightAllAdapter = RightAllAdapter(arrayListOf())
    private fun initAllCategory() {
        binding?.apply {
            rightAllRecycleView.adapter = rightAllAdapter
            (rightAllRecycleView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false;
            rightAllRecycleView.setRecyclerviewDecorations(
                RecyclerviewDecorationsMix.TOP_WITH_BOTTOM_WITH_CENTER,
                2,
            )
            // The tapped item is converted to JSON with Gson under "CategoryItemJson". It is
            // passed with the `NOVEL_BOOK` type name and routed by path string, so the receiving
            // screen must use the same keys.
            rightAllAdapter.setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString(
                    "CategoryItemJson",
                    Gson().toJson(rightAllAdapter.data[position])
                )
                bundle.putString(
                    "bookTYpe",
                    App.AppBookType.NOVEL_BOOK.name
                )

                ARouterUtil.startActivity(
                    "/activity/CategoryActivity",
                    bundle
                )
            }
        }
    }

    /**
     * This value is sent to the API as a string: "1" for the first tab, "2" for the second.
     */
    var sex: Int = 1

    var tagsList: ArrayList<Tags> = arrayListOf()
    private fun loadData() {
        // The callback replaces `tagsList` and ends any refresh in progress. It then rebuilds the
        // grid before the tag strip, so both reflect the same `currentIndex`.
        OkApi.category_tag_list(sex.toString(), this) { bean ->
            tagsList = bean.list
            binding?.apply {
                smartRefreshLayout?.finishRefresh()
            }
            // Shows the sub-categories of the tag at currentIndex. currentIndex is not reset when
            // the sex changes, so a new list with fewer tags (or none) leaves the list empty.
            rightAllAdapter.replaceData(tagsList.getOrNull(currentIndex)?.list ?: arrayListOf())
            tagAdapter.replaceData(tagsList)
        }
    }

    /**
     * This field mirrors the selected tab position and is used only to ignore repeat selections.
     */
    var currentSexPosition: Int = 0

    inner class TagAdapter(list: List<Tags>) :
        BaseQuickAdapter<Tags, BaseViewHolder>(R.layout.category_tag_item, list) {

        @SuppressLint("NotifyDataSetChanged")
        override fun convert(helper: BaseViewHolder, item: Tags) {
            helper.setText(R.id.sex_boy, item.name)
            // An item is checked when its adapter position equals `currentIndex`. For example,
            // with `currentIndex` 2, only the third tag shows as checked.
            if (currentIndex == helper.layoutPosition) {
                helper.setChecked(R.id.sex_boy, true)
            } else {
                helper.setChecked(R.id.sex_boy, false)

            }
            // The click handler reads `layoutPosition` at click time rather than at bind time, so
            // it stays correct after the list shifts.
            helper.itemView.setOnClickListener {
                if (currentIndex == helper.layoutPosition) {
                    return@setOnClickListener
                }
                currentIndex = helper.layoutPosition
                // The grid takes the tapped tag's list directly from the bound item instead of
                // looking it up in `tagsList`.
                rightAllAdapter.replaceData(item.list);
                // A full rebind is needed so the previously checked tag is unchecked. The rebind
                // is posted so it runs after the current click handling finishes.
                helper.itemView.post {
                    notifyDataSetChanged()
                }

            }
        }
    }

    inner class RightAllAdapter(list: List<CategoryItem>) :
        BaseQuickAdapter<CategoryItem, BaseViewHolder>(
            R.layout.nv_aditem_fn_all_category,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: CategoryItem) {
            val icon = item.icon
            // A non-empty icon shows `layout1` with the image. An empty icon shows `layout2`,
            // which has only the text title.
            if (icon.isNotEmpty()) {
                GlideImageLoader.load(icon, helper.getView<ImageView>(R.id.iv_img))
                activity?.let {
                    // A second bitmap load, with a 10-second timeout, feeds `PaletteHelper`.
                    // `PaletteHelper` tints `all_category_img` from the icon's colours once the
                    // bitmap arrives.
                    Glide.with(it)
                        .asBitmap()
                        .timeout(10 * 1000)
                        .load(if (icon.isNotEmpty()) GlideImageLoader.getUrl(icon) else icon)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val view = helper.getView<ImageView>(R.id.all_category_img)
                                PaletteHelper.setPaletteColor(
                                    resource,
                                    view
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
                helper.setVisible(R.id.layout1, true)
                helper.setVisible(R.id.layout2, false)
            } else {
                helper.setVisible(R.id.layout1, false)
                helper.setVisible(R.id.layout2, true)
            }
            // The name is written to both layouts, so it appears whichever one is visible.
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.title2, item.name)
            helper.setText(R.id.tv_count, item.bookCount.toString())
        }

    }

}
