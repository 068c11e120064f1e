/*
 * Shows a paged list of books for one category, which arrives as JSON, filtered by a sort tab and
 * a sex option. initView parses CategoryItemJson into categoryItem. findBinding then sets up the
 * title, the list adapter, the refresh and load-more handlers, the four tabs and the sex radio
 * group before the first load. loadPageData reads the current tab tag and the checked sex at call
 * time and picks an endpoint by categoryItem.status. Its callback stores totalPage and passes the
 * list to fillData, which replaces or appends the adapter data. pageIndex and totalPage are shared
 * between the load-more handler and the reload paths.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.NvActivityCategoryBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CategoryItem
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.exOnTabSelect
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import io.legado.app.xnovel.work.utils.SPUtil

@Route(path = RouterPath.Activity_CategoryActivity)
class CategoryActivity  : CoreBaseActivity<NvActivityCategoryBinding>(){
    /**
     * Assigned only in initView, so every method that reads it must run after that parse.
     */
    lateinit var categoryItem: CategoryItem
    /**
     * Taken from each response; while it is still 0, load-more never fetches because pageIndex
     * starts at 1.
     */
    var totalPage = 0
    /**
     * A plain field that must already hold the category JSON when initView runs, because Gson
     * parses it there.
     */
    @JvmField
    var CategoryItemJson: String =""
    var pageIndex=1
    /**
     * Entries in display order; getWeekKey indexes this list by the tab layout's current position,
     * so it must match what setTabData received.
     */
    val topWekkTabs = arrayListOf<CustomTabEntity>()

    override val binding by viewBindingActivity(NvActivityCategoryBinding::inflate)

    override fun initView() {
        // This has to come before findBinding, which reads categoryItem.name for the title.
        categoryItem = Gson().fromJson(CategoryItemJson,CategoryItem::class.java)
        findBinding()
        // The first load uses page 1, replaces the data and scrolls to top, with no pull
        // animation.
        loadPageData(showPullAnim = false)
    }


    inner class ListAdapter(list: List<NovelBook>) : BaseQuickAdapter<NovelBook, BaseViewHolder>(R.layout.nv_aditem_bookitemview_style3_cell, list) {
        override fun convert(helper: BaseViewHolder, item: NovelBook) {
            val cell = helper.getView<BookItemViewStyle>(R.id.cell)

            // Each NovelBook is wrapped in ConvertBook before the cell binds it.
            cell.bindData(ConvertBook(item), helper = helper)
        }
    }
    val listAdapter = ListAdapter(arrayListOf<NovelBook>())
    private fun findBinding(): NvActivityCategoryBinding {
        val binding = binding

        binding.titleBarView.titleView.text = categoryItem.name

        binding.recyclerview.setRecyclerviewDecorations()
        listAdapter.bindToRecyclerView(binding.recyclerview)
        binding.recyclerview.adapter = listAdapter




        // Resetting pageIndex to 1 makes the next load-more request page 2.
        binding.smartRefreshLayout.setOnRefreshListener { pageIndex=1;loadPageData(1,showPullAnim=false) }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            // For example, with pageIndex 2 and totalPage 3, page 3 is appended without scrolling.
            // At 3 of 3 only the refresh and load-more indicators are stopped.
            if (pageIndex < totalPage) {
                pageIndex++
                loadPageData(pageIndex, false, false, false)
            } else {
                binding.smartRefreshLayout.finishRefresh(500)
                binding.smartRefreshLayout.finishLoadMore()
            }
        }
        bindTopTab()
        bindSex()

        return binding
    }

    private fun bindTopTab() {
        val binding = binding
        // The tag of each entry, not its label, is the key sent to both ranking endpoints.
        topWekkTabs.add(SimpleTabEntity("最热", tag = "zuire"))

        topWekkTabs.add(SimpleTabEntity("最新", tag = "xinshu"))

        topWekkTabs.add(SimpleTabEntity("评分", tag = "tuijian"))

        topWekkTabs.add(SimpleTabEntity("完结", tag = "wanjie"))

        binding.tabLayout.setTabData(topWekkTabs)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                exOnTabSelect(position, binding.tabLayout)
                // A tab change reloads from page 1 with the defaults, which replace the list and
                // scroll to top.
                pageIndex = 1
                loadPageData()
            }

            override fun onTabReselect(position: Int) {
            }
        })
        binding.tabLayout.currentTab = 0
        // Posting defers the tab-0 styling until the layout has processed the tab data set above.
        binding.tabLayout.post {
            exOnTabSelect(0, binding.tabLayout)
        }
    }

    private fun getWeekKey():String{
        val binding=binding
        // This cast holds because bindTopTab adds only SimpleTabEntity instances.
        val titem = (topWekkTabs.get(binding.tabLayout.getCurrentTab()) as SimpleTabEntity)
        return titem.tag
    }

    // 1 when the boy option is checked, otherwise 2, the values of the stored sex preference
    private fun getSexKey():Int{
        if(binding.sexBoy.isChecked){
            return 1
        }
        return 2
    }
    private fun bindSex() {
        // The stored preference is checked first; any change of the checked option reloads page 1
        // the same way as a tab change.
        binding.groupSex.check(if (SPUtil.get_sp_config_sexpianhao() == 1) R.id.sex_boy else R.id.sex_girl)
        binding.groupSex.setOnCheckedChangeListener { group, checkedId ->
            loadPageData()
        }
    }

    private fun loadPageData(page: Int = 1,
                             replaceData: Boolean = true,
                             scrollToTop: Boolean = true,
                             showPullAnim: Boolean = true) {

        if (showPullAnim)
            binding.smartRefreshLayout.autoRefreshAnimationOnly()

        // Status 1 uses the ranking endpoint with the checked sex and "all". Any other status uses
        // the tag ranking by id.
        if(categoryItem.status ==1 ){
            OkApi.category_rankList(getWeekKey(),getSexKey(),"all",""+categoryItem.id,page, this) { list ->
                totalPage = list.totalPage
                fillData(replaceData, list, scrollToTop)
            }
        }else{
            OkApi.tagsRankList(""+ categoryItem.id,getWeekKey(),page, this) { list ->
                totalPage = list.totalPage
                fillData(replaceData, list, scrollToTop)
            }
        }
    }

    private fun fillData(replaceData: Boolean, list: NovelBookList, scrollToTop: Boolean) {
        // Both indicators are stopped and progressBar2 is hidden whichever path started the load.
        binding.smartRefreshLayout.finishRefresh(500)
        binding.smartRefreshLayout.finishLoadMore()
        binding.progressBar2.visibility= View.INVISIBLE
        if (replaceData) {
            // The empty view is set only on replace, so an empty first page shows the placeholder
            // while an empty appended page changes nothing.
            listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
            listAdapter.replaceData(list.list)
        } else {
            listAdapter.addData(list.list)
        }

        if (scrollToTop) {
            // Only a reload scrolls here; load-more passes false and keeps the user's position.
            binding.recyclerview.scrollToPosition(0)
        }
    }
}
