/*
 * A ranking screen that combines three selections into one query: a rank type from the left list,
 * a period from the top tabs and a sex from a radio group. Changing any of them calls
 * initLoadRightData, which reads all three and fetches a page from OkApi.library_rank on the IO
 * dispatcher. It then switches to the main thread to replace or append the books in rightAdapter
 * and to stop the refresh or load-more animation. Two app events can also set the sex and rank
 * type from outside. initView must bind every view before the first load, because getTopKey needs
 * topWekkTabs filled.
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import io.legado.app.R
import io.legado.app.databinding.NvFragmentScRankBinding
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.kts.RecyclerviewDecorationsMix
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.exOnTabSelect
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.ui.widgets.cells.BookItemViewStyle
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankFragment : CoreBaseFragment<NvFragmentScRankBinding>() {
    override fun initBinding(): NvFragmentScRankBinding {
        return NvFragmentScRankBinding.inflate(layoutInflater)
    }

    private fun getLeftKey(): String {
        // Uses the r_type of the first selected tab, or an empty string when no tab is selected.
        return leftTabs.firstOrNull { it.select == true }?.r_type ?: ""
    }

    private fun getTopKey(): String {
        // Indexes topWekkTabs by the current tab, or 0 when there is no binding, so the list must
        // be filled by bindTopTab before this is called.
        return (topWekkTabs[binding?.tabLayout?.currentTab ?: 0] as SimpleTabEntity).tag
    }

    private fun getSexKey(): Int {
        val isBoy = binding?.sexBoy?.isChecked == true
        // Returns 1 only when the boy button is checked; a girl selection or a missing binding
        // both give 2.
        return if (isBoy) 1 else 2
    }

    override fun initView() {
        // Syncs the radio group with the stored sex preference, where 1 means boy; a change of
        // checked button also fires the group listener set in bindSex, which reloads.
        observeEvent<Int>("SETTING_PIANHAO_SEX_SWITCH") {
            if (SPUtil.get_sp_config_sexpianhao() == 1) {
                binding?.groupSex?.check(R.id.sex_boy)
            } else {
                binding?.groupSex?.check(R.id.sex_girl)
            }
        }

        // The pair's first value is the sex (1 for boy, anything else for girl) and its second is
        // the r_type to select; if no tab matches, none stays selected and getLeftKey returns an
        // empty string.
        observeEvent<Pair<Int, String>>("RANK_SWITH_BOY_GIRL") { itPair ->
            (binding?.leftRv?.adapter as LeftAdapter).data.forEach {
                it.select = false
            }
            (binding?.leftRv?.adapter as LeftAdapter).data.forEach {
                if (it.r_type == itPair.second) it.select = true
            }
            binding?.leftRv?.adapter?.notifyDataSetChanged()

            val type: Int = itPair.first
            if (type == 1) {
                // 去男频
                binding?.sexBoy?.isChecked = true
            } else {
                binding?.sexGirl?.isChecked = true
            }
            initLoadRightData()
        }

        // All listeners and adapters are attached here, before the first load below.
        binding?.run {
            bindLeftRv()
            bindTopTab()
            bindSex()
            bindRightRv()
        }

        // First load of page 1, replacing the data, without starting the pull animation.
        initLoadRightData(showPullAnim = false)
    }

    inner class TabBean(var select: Boolean, var title: String, var r_type: String)

    inner class LeftAdapter(list: MutableList<TabBean>) :
        BaseQuickAdapter<TabBean, BaseViewHolder>(R.layout.nv_aditem_fn_rvleft_item, list) {
        override fun convert(helper: BaseViewHolder, item: TabBean) {
            // The selected row gets a white background and all others the light grey one, so each
            // redraw shows the current selection.
            helper.setBackgroundColor(
                R.id.textview,
                CompatUtil.getColor(if (item.select == true) R.color.white else R.color.color_F7F7F7)
            )
            helper.setText(R.id.textview, item.title)
        }
    }

    /**
     * The first entry starts selected, so the first load already has a rank type.
     */
    private val leftTabs = mutableListOf(
        TabBean(true, "最热榜", "zuire"),
        TabBean(false, "完结榜", "wanjie"),
        TabBean(false, "推荐榜", "tuijin"),
        TabBean(false, "新书榜", "xinshu"),
        TabBean(false, "评分榜", "pingfen"),
        TabBean(false, "收藏榜", "shoucang"),
    )


    private fun bindLeftRv() {
        binding?.run {
            val leftAdapter = LeftAdapter(leftTabs)
            leftRv.adapter = leftAdapter
            // Keeps a single selection: every tab is cleared, the tapped one is marked, and the
            // list is redrawn before the reload.
            leftAdapter.setOnItemClickListener { adapter, _, position ->
                adapter.data.forEach { (it as TabBean).select = false }
                (adapter.data[position] as TabBean).select = true
                leftAdapter.notifyDataSetChanged()
                onLeftItemClick()
            }
        }
    }

    private fun onLeftItemClick() {
        initLoadRightData()
    }

    val topWekkTabs = ArrayList<CustomTabEntity>()
    private fun bindTopTab() {
        binding?.run {
            // The fourth argument is the tag that getTopKey sends as the period, for example
            // "week" for the first tab.
            topWekkTabs.add(SimpleTabEntity("周榜", 0, 0, "week"))
            topWekkTabs.add(SimpleTabEntity("月榜", 0, 0, "month"))
            topWekkTabs.add(SimpleTabEntity("总榜", 0, 0, "all"))
            tabLayout.setTabData(topWekkTabs)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    exOnTabSelect(position, tabLayout)
                    initLoadRightData()
                }

                override fun onTabReselect(position: Int) {
                }
            })
            tabLayout.currentTab = 0
            // Posted so that the first tab's styling is applied once the tab layout has been laid
            // out.
            tabLayout.post {
                exOnTabSelect(0, tabLayout)
            }
        }
    }

    private fun bindSex() {
        binding?.run {
            // Any change of the checked button reloads page 1 with the new sex.
            groupSex.setOnCheckedChangeListener { _, _ ->
                initLoadRightData()
            }
        }
    }


    private fun bindRightRv(): Unit {
        binding?.run {
            rightRv.setRecyclerviewDecorations(RecyclerviewDecorationsMix.CENTER)
            rightAdapter.bindToRecyclerView(rightRv)
            rightRv.adapter = rightAdapter
            smartRefreshLayout.setOnRefreshListener {
                initLoadRightData()
            }
            smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity).setFinishDuration(0))
            smartRefreshLayout.setOnLoadMoreListener {
                // Assumes 10 books per page, so for example 10 loaded books give page 2 and 25
                // give 25 / 10 + 1 = 3.
                val page = rightAdapter.data.size / 10 + 1
                // Appends the next page without scrolling to the top or starting the pull
                // animation.
                initLoadRightData(
                    page,
                    false,
                    false,
                    false
                )
            }
        }
    }

    inner class RightAdapter(list: MutableList<ConvertBook>) :
        BaseQuickAdapter<ConvertBook, BaseViewHolder>(
            R.layout.nv_aditem_bookitemview_style3_cell,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: ConvertBook) {
            val cell = helper.getView<BookItemViewStyle>(R.id.cell)
            cell.bindData(item, BookItemViewStyle.StyleFeedType.SCORE, helper)
        }
    }

    val rightAdapter = RightAdapter(ArrayList())

    /**
     * Default arguments reload the first page: replace the list, scroll to the top and show the
     * refresh animation; load-more passes the opposite values.
     */
    fun initLoadRightData(page: Int = 1, replaceData: Boolean = true, scrollToTop: Boolean = true, showPullAnim: Boolean = true): Unit {
        if (showPullAnim) {
            binding?.smartRefreshLayout?.autoRefreshAnimationOnly()
        }
        // The three keys are read on the IO dispatcher when the coroutine runs, so they reflect
        // the selections at that moment.
        lifecycleScope.launch(Dispatchers.IO) {
            val r_type = getLeftKey()
            val priod = getTopKey()
            val sex = getSexKey()
            // region 排行榜api
            OkApi.library_rank(r_type, priod, page, sex)
            // endregion
                .onSuccess {
                    withContext(Dispatchers.Main) {
                        binding?.smartRefreshLayout?.finishRefresh()
                        binding?.smartRefreshLayout?.finishLoadMore()
                        // Each item from the response list is wrapped in a ConvertBook for the
                        // adapter.
                        val serverList = it.list.map { ConvertBook(it) }
                        // Replacing is used for page 1 and adding for later pages, so a new
                        // selection never mixes with old results.
                        if (replaceData) {
                            rightAdapter.replaceData(serverList)
                        } else {
                            rightAdapter.addData(serverList)
                        }
                        if (scrollToTop) {
                            binding?.rightRv?.scrollToPosition(0)
                        }
                    }
                }.onFailure {
                    // On failure a log line is written and any refresh or load-more animation
                    // that was started is finished.
                    LoggerUtil.out("RankFragment 排行榜api 資料取得失敗")
                    withContext(Dispatchers.Main) {
                        binding?.smartRefreshLayout?.finishRefresh()
                        binding?.smartRefreshLayout?.finishLoadMore()
                    }
                }
        }
    }
}
