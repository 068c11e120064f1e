/*
 * Shows comic categories fetched from the server as a list whose items open a category screen when
 * tapped. initView first wires the pull-to-refresh layout, the recycler and the click handler,
 * then calls loadData; each pull-to-refresh calls loadData again. loadData fetches the tag groups
 * off the main thread, stores them in tagsList, and then, on the main thread, ends the refresh and
 * replaces the adapter's items with one group's items. The inner adapter binds each item: with an
 * icon it shows layout1, loads the image and tints a background from it; without one it shows
 * layout2.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.FragmentComicBookAllBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ComicCategoryItem
import io.legado.app.xnovel.work.api.resp.ComicTags
import io.legado.app.xnovel.work.ui.helper.PaletteHelper
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicBookAllFragment : CoreBaseFragment<FragmentComicBookAllBinding>() {
    /**
     * Replaced whole by each successful load; it keeps every tag group even though the adapter
     * shows only one.
     */
    private var tagsList : ArrayList<ComicTags> = ArrayList()
    private var currentIndex = 0
    /**
     * Created empty with the fragment and attached once in initAllCategory; loadData only swaps
     * its contents.
     */
    private val rightAllAdapter: RightAllAdapter = RightAllAdapter(arrayListOf())
    override fun initBinding(): FragmentComicBookAllBinding {
       return FragmentComicBookAllBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initAllCategory()
        loadData()
    }

    private fun initAllCategory() {
        binding?.run {
            smartRefreshLayout.setOnRefreshListener {
                loadData()
            }
            // The whole category list arrives in one request, so there is nothing more to page in.
            smartRefreshLayout.setEnableLoadMore(false)
            rightAllRecycleView.adapter = rightAllAdapter
            rightAllRecycleView.setRecyclerviewDecorations(RecyclerviewDecorationsMix.TOP_WITH_BOTTOM_WITH_CENTER, 2, 0)
            rightAllAdapter.setOnItemClickListener { _, _, position ->
                val data = Bundle()
                // The tapped item travels as JSON under this key; position indexes the adapter's
                // current data, so it matches what is on screen.
                data.putString("comicCategoryItemJson",Gson().toJson( rightAllAdapter.data[position]))
                ARouterUtil.startActivity("/activity/ComicCategoryActivity", data)
            }
        }
    }

    private fun loadData() {
        // The request runs on the IO dispatcher, and views are touched only inside the
        // withContext(Main) block below.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = OkApi.comicBookSearchTags()
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                tagsList = result.getOrThrow().list
                withContext(Dispatchers.Main) {
                    // binding can be null if the view was destroyed before the response came back,
                    // and then this block is skipped.
                    binding?.run {
                        smartRefreshLayout?.finishRefresh()
                    }
                    // Only the tag group at currentIndex is shown, and nothing here changes it
                    // from 0. An empty tag list from the server leaves the list empty.
                    rightAllAdapter.replaceData(tagsList.getOrNull(currentIndex)?.list ?: arrayListOf())
                }
            }
            // A failed result skips the update above, so the previously shown items stay, and it
            // is only logged.
            result.exceptionOrNull()?.run {
                LoggerUtil.out("ComicBookSearch-Tags 失敗了ＱＱ")
            }
        }
    }

    inner class RightAllAdapter(list: List<ComicCategoryItem>) :
        BaseQuickAdapter<ComicCategoryItem, BaseViewHolder>(R.layout.nv_aditem_fn_all_category, list) {

        override fun convert(helper: BaseViewHolder, item: ComicCategoryItem) {
            // An empty icon path picks the text-only layout2 and skips both image loads.
            if (item.icon.isNotEmpty()) {
                GlideImageLoader.load(item.icon, helper.getView<ImageView>(R.id.iv_img))
                // Tint the category background with colors taken from the icon
                activity?.run {
                    // Runs only while the fragment has an activity; otherwise the icon still loads
                    // but the background is not tinted.
                    Glide.with(this)
                        .asBitmap().timeout(10000)
                        .load(
                            if (item.icon.isNotEmpty()) GlideImageLoader.getUrl(item.icon) else item.icon
                        )
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                val bgImageView = helper.getView<ImageView>(R.id.all_category_img)
                                PaletteHelper.setPaletteColor(resource, bgImageView)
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
            // The name goes into both layouts, so whichever one is visible shows it.
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.title2, item.name)
            // The count is passed as text, so it is shown as a number rather than used as a
            // resource id.
            helper.setText(R.id.tv_count, item.bookCount.toString())
        }
    }
}
