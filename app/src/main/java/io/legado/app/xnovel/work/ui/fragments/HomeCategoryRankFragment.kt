/*
 * Shows a ranked book list filtered by a period tab (tags week, month, all), a sex radio group and
 * leftKey. Changing the tab or the radio group, or pulling to refresh, reloads page 1 through
 * initLoadRightData and replaces the list, while load-more appends the next page instead.
 * getTopKey and getSexKey read the view state when each request starts.
 */
package io.legado.app.xnovel.work.ui.fragments

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import io.legado.app.R
import io.legado.app.databinding.HomeCategoryTabRankBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.exOnTabSelect
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle

class HomeCategoryRankFragment : CoreBaseFragment<HomeCategoryTabRankBinding>() {

    /**
     * Filled by bindTopTab; getTopKey indexes it by the current tab position.
     */
    val topWeekTabs = arrayListOf<CustomTabEntity>();
    val rightAdapter = RightAdapter(arrayListOf())
    /**
     * Sent unchanged as the first argument of every rank request and not reassigned in this class
     * beyond the empty default.
     */
    var leftKey: String = "";

    override fun initBinding() = HomeCategoryTabRankBinding.inflate(layoutInflater)

    fun getTopKey(): String {
        // Falls back to index 0 when the binding is gone; the cast holds because bindTopTab only
        // adds SimpleTabEntity items.
        return (topWeekTabs[binding?.tabLayout?.currentTab ?: 0] as SimpleTabEntity).tag;
    }

    fun getSexKey(): Int {
        // Any state other than sexBoy being checked, including a null binding, yields 2.
        return if (binding?.sexBoy?.isChecked == true) 1 else 2
    }

    override fun initView() {
        binding?.let { binding ->
            bindTopTab()
            bindSex()
            bindRightRv()
        }
    }

    private fun bindTopTab() {
        binding?.let { binding ->
            topWeekTabs.add(SimpleTabEntity("周榜", tag = "week"))
            topWeekTabs.add(SimpleTabEntity("月榜", tag = "month"))
            topWeekTabs.add(SimpleTabEntity("总榜", tag = "all"))
            binding.tabLayout.setTabData(topWeekTabs)
            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    initLoadRightData()
                }

                override fun onTabReselect(position: Int) {
                }
            })
            binding.tabLayout.currentTab = 0;
            binding.tabLayout.post {
                exOnTabSelect(0, binding.tabLayout)
            }
        }
    }

    private fun bindSex() {
        binding?.let { binding ->
            binding.groupSex.setOnCheckedChangeListener { radioGroup, i -> initLoadRightData() }
        }
    }

    private fun bindRightRv() {
        binding?.let { binding ->
            binding.rightRv.setRecyclerviewDecorations(RecyclerviewDecorationsMix.CENTER)
            rightAdapter.bindToRecyclerView(binding.rightRv)
            binding.rightRv.adapter = rightAdapter

            binding.smartRefreshLayout.setOnRefreshListener {
                initLoadRightData()
            }
            binding.smartRefreshLayout.setOnLoadMoreListener {
                // Derives the next page from the loaded count at ten items per page, e.g. 20 items
                // give 20/10+1 = 3; the result is appended without scrolling or the pull
                // animation.
                initLoadRightData(rightAdapter.data.size / 10 + 1, false, false, false)
            }
        }
    }

    /**
     * The default arguments mean a fresh first page: replace the list, jump to the top and show
     * the refresh animation.
     */
    fun initLoadRightData(
        page: Int = 1,
        replaceData: Boolean = true,
        scrollToTop: Boolean = true,
        showPullAnim: Boolean = true
    ) {
        if (showPullAnim) {
            binding?.smartRefreshLayout?.autoRefreshAnimationOnly()
        }
        OkApi.category_rankList(
            leftKey,
            getSexKey(),
            getTopKey(),
            "0",
            page,
            this.owner
        ) { list ->
            binding?.smartRefreshLayout?.finishRefresh()
            // Both finish calls run on every response, so whichever spinner started the request,
            // refresh or load-more, is stopped.
            binding?.smartRefreshLayout?.finishLoadMore()
            if (replaceData) {
                rightAdapter.replaceData(list.list.map {
                    ConvertBook(it)
                })
            } else {
                rightAdapter.addData(list.list.map {
                    ConvertBook(it)
                })
            }
            if (scrollToTop) {
                binding?.rightRv?.scrollToPosition(0)
            }

        }
    }


    inner class RightAdapter(list: List<ConvertBook>) :
        BaseQuickAdapter<ConvertBook, BaseViewHolder>(
            R.layout.nv_aditem_bookitemview_style3_cell,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            val cell = helper.getView(R.id.cell) as BookItemViewStyle
            cell.bindData(item, helper = helper)
        }
    }
}
