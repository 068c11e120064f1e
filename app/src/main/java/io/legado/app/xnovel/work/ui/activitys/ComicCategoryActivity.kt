/*
 * Lists the comics of one tag, with four tabs and paging. The tapped tag arrives as JSON and is
 * parsed in initView before findBinding, because the title and every request read categoryItem.
 * loadPageData reads the current tab's tag and calls the finished-comics request when the tag is
 * empty, or the rank request otherwise. It passes the result to fillData on the main thread, which
 * replaces the list for a fresh load and appends for load-more. pageIndex is shared by refresh,
 * load-more and tab switches: the first two reset or advance it, and a tab switch resets it.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.ComicCategoryBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.api.resp.ComicCategoryItem
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.exOnTabSelect
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The comics of one comic tag (分类 → 漫画 → 全部), with the tabs 最热/最新/评分/完结: the first
 * three are rank types of ComicBookSearch-TagsRankList, 完结 asks it for the finished comics.
 */
@Route(path = RouterPath.Activity_ComicCategoryActivity)
class ComicCategoryActivity : CoreBaseActivity<ComicCategoryBinding>() {
    lateinit var categoryItem: ComicCategoryItem

    @Autowired
    @JvmField
    var comicCategoryItemJson: String = ""
    /**
     * The page last requested. Refresh and tab switches set it back to 1, and each load-more adds
     * one.
     */
    var pageIndex = 1
    /**
     * getRankKey indexes this list by the tab layout's current position, so the order of the adds
     * in bindTopTab is the order of the tabs.
     */
    val topWekkTabs = arrayListOf<CustomTabEntity>()

    override val binding by viewBindingActivity(ComicCategoryBinding::inflate)

    override fun initView() {
        // The tapped item arrives as Gson JSON from ComicBookAllFragment.
        categoryItem = Gson().fromJson(comicCategoryItemJson, ComicCategoryItem::class.java)
        findBinding()
        // The first load uses the defaults (page 1, replace, scroll to top) but skips the pull
        // animation.
        loadPageData(showPullAnim = false)
    }

    inner class ListAdapter(list: List<ConvertBook>) : BaseQuickAdapter<ConvertBook, BaseViewHolder>(R.layout.nv_aditem_bookitemview_style3_cell, list) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            val cell = helper.getView<BookItemViewStyle>(R.id.cell)

            cell.bindData(item, helper = helper)
        }
    }
    val listAdapter = ListAdapter(arrayListOf())

    private fun findBinding(): ComicCategoryBinding {
        val binding = binding

        binding.titleBarView.titleView.text = categoryItem.name

        binding.recyclerview.setRecyclerviewDecorations()
        listAdapter.bindToRecyclerView(binding.recyclerview)
        binding.recyclerview.adapter = listAdapter

        // A pull-to-refresh replaces the list with page 1 and scrolls to the top. The pull
        // animation is skipped because the layout is already showing its own refresh.
        binding.smartRefreshLayout.setOnRefreshListener { pageIndex = 1; loadPageData(1, showPullAnim = false) }
        // The list gives no page count: an empty page ends the paging.
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more appends without scrolling or animating. For example, after pages 1 and 2
            // have loaded, the next pull asks for page 3 and adds its books below the existing
            // ones.
            pageIndex++
            loadPageData(pageIndex, false, false, false)
        }
        bindTopTab()

        return binding
    }

    private fun bindTopTab() {
        val binding = binding
        // Tag 5 人气, 3 新作 and 4 畅销 are the rank types of ClassComicFragment's rank tabs; "" is
        // the finished filter.
        topWekkTabs.add(SimpleTabEntity("最热", tag = "5"))

        topWekkTabs.add(SimpleTabEntity("最新", tag = "3"))

        topWekkTabs.add(SimpleTabEntity("评分", tag = "4"))

        topWekkTabs.add(SimpleTabEntity("完结", tag = ""))

        binding.tabLayout.setTabData(topWekkTabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                exOnTabSelect(position, binding.tabLayout)
                pageIndex = 1
                loadPageData()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.tabLayout.currentTab = 0
        // Tab 0's selected styling is applied through post, so it runs on a later main-thread pass
        // rather than inside initView.
        binding.tabLayout.post {
            exOnTabSelect(0, binding.tabLayout)
        }
    }

    private fun getRankKey(): String {
        // The cast holds because bindTopTab adds only SimpleTabEntity items. This must not run
        // before bindTopTab has filled the list, or get throws.
        val titem = (topWekkTabs.get(binding.tabLayout.getCurrentTab()) as SimpleTabEntity)
        return titem.tag
    }

    private fun loadPageData(page: Int = 1,
                             replaceData: Boolean = true,
                             scrollToTop: Boolean = true,
                             showPullAnim: Boolean = true) {

        if (showPullAnim)
            binding.smartRefreshLayout.autoRefreshAnimationOnly()

        val rankKey = getRankKey()
        lifecycleScope.launch(Dispatchers.IO) {
            // On 完结 the tag is "", so the finished request runs with its fixed argument 1. On 最新
            // the tag "3" is parsed to 3 and passed to the rank request.
            val result = if (rankKey.isEmpty()) {
                OkApi.comicBookSearchTagsRankListFinish(categoryItem.id, 1, page)
            } else {
                OkApi.comicBookSearchTagsRankList(categoryItem.id, rankKey.toInt(), page)
            }
            withContext(Dispatchers.Main) {
                // Both indicators are stopped whatever kind of load this was; the refresh
                // indicator stops after a 500 ms delay.
                binding.smartRefreshLayout.finishRefresh(500)
                binding.smartRefreshLayout.finishLoadMore()
                binding.progressBar2.visibility = View.INVISIBLE
                result.onSuccess { fillData(replaceData, it, scrollToTop) }
                result.exceptionOrNull()?.run {
                    LoggerUtil.out("ComicBookSearch-TagsRankList 失敗了ＱＱ")
                }
            }
        }
    }

    private fun fillData(replaceData: Boolean, list: ComicBookList, scrollToTop: Boolean) {
        val books = list.list.map { ConvertBook(it) }
        if (replaceData) {
            // The empty view is set only on replacing loads, so a first page with no comics shows
            // it while an empty appended page does not.
            listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
            listAdapter.replaceData(books)
        } else {
            listAdapter.addData(books)
        }
        // An empty page turns off further load-more. Any non-empty page turns it back on.
        binding.smartRefreshLayout.setNoMoreData(list.list.isEmpty())

        if (scrollToTop) {
            binding.recyclerview.scrollToPosition(0)
        }
    }
}
