/*
 * Shows the user's book lists in three pager tabs, each an SdListFragment that differs only by the
 * "status" integer in its arguments (1, 0 or 99). The tab strip and the ViewPager are kept in step
 * by two listeners: picking a tab moves the pager, and a page change selects the tab and calls
 * exOnTabSelect. Each fragment reads its status in initView and then pages through
 * OkApi.bookDiyList_mine, replacing the list on refresh and appending on load-more. The create
 * button opens ShudanCreateActivity, and in the status-0 fragment tapping an item opens it with
 * that item passed as "shudanBean".
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import io.legado.app.R
import io.legado.app.databinding.NovelCommRecycleviewBinding
import io.legado.app.databinding.NovelShudanListBinding
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.adapters.SDStyle1Adapter
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.kts.SimpleTabEntity
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragmentPagerAdapter
import io.legado.app.xnovel.work.ui.kts.exOnTabSelect
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

/**
 * 我的书单
 */
@Route(path = RouterPath.Activity_ShudanListActivity)
class ShudanListActivity : CoreBaseActivity<NovelShudanListBinding>() {

    override val binding: NovelShudanListBinding by viewBindingActivity()

    /**
     * The tab fragments are built once as fields, so the same instances supply both the tab titles
     * and the pager pages.
     */
    val fbFragment = SimpleTabFragment("已发布", SdListFragment().apply {
        arguments = Bundle().apply { putInt("status", 1) }
    })
    val cgFragment = SimpleTabFragment("草稿箱", SdListFragment().apply {
        arguments = Bundle().apply { putInt("status", 0) }
    })
    val scFragment = SimpleTabFragment("已收藏", SdListFragment().apply {
        arguments = Bundle().apply { putInt("status", 99) }
    })
    /**
     * Order here is page order and must match the order of titles added below, because both
     * listeners map positions one to one.
     */
    private var tabList = mutableListOf(fbFragment, cgFragment, scFragment)


    override fun initView() {
        bindingViews()
    }

    private fun bindingViews() {
        binding.apply {
            titleBarView.titleView.text = "我的书单"

            createShudan.setOnClickListener {
                ARouterUtil.startActivity("/activity/ShudanCreateActivity")
            }

            tabLayout.setTabData(
                ArrayList<CustomTabEntity>().apply {
                    add(SimpleTabEntity(fbFragment.title))
                    add(SimpleTabEntity(cgFragment.title))
                    add(SimpleTabEntity(scFragment.title))
                }
            )
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewpager.currentItem = position
                }

                override fun onTabReselect(position: Int) {}
            })
            tabLayout.currentTab = 0
            // The page listener is only added after the first page is set, so onPageSelected never
            // fires for page 0 and this call applies the first tab's state by hand.
            exOnTabSelect(0, tabLayout)

            // With a limit of 3 for 3 pages, the pager keeps every page attached instead of
            // dropping those away from the current one.
            viewpager.offscreenPageLimit = tabList.size
            viewpager.adapter = SimpleTabFragmentPagerAdapter(tabList, supportFragmentManager)
            viewpager.currentItem = 0

            viewpager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                    exOnTabSelect(position, tabLayout)
                }
            })
        }
    }

    open class SdListFragment : CoreBaseFragment<NovelCommRecycleviewBinding>() {
        var status = 0

        override fun initBinding(): NovelCommRecycleviewBinding {
            return NovelCommRecycleviewBinding.inflate(layoutInflater)
        }

        override fun initView() {
            // A missing argument falls back to 0, the status that turns on item editing; it must
            // be read before bindingViews, which checks it.
            status = arguments?.getInt("status", 0) ?: 0
            bindingViews()
            loadPageData(true)
        }

        /**
         * Returns null and wires nothing when the binding is not available.
         */
        private fun bindingViews(): Unit? = binding?.run {
            smartRefreshLayout.setOnRefreshListener {
                loadPageData(true)
            }
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageData(false)
            }
            recyclerview.layoutManager = LinearLayoutManager(context)
            listAdapter.bindToRecyclerView(recyclerview)
            recyclerview.setRecyclerviewDecorations()
            recyclerview.adapter = listAdapter
            //仅草稿箱可进入编辑
            if (status == 0) {
                listAdapter.setOnItemClickListener { adapter, view, position ->
                    val bean = listAdapter.data[position]
                    val bundle = Bundle().apply { putSerializable("shudanBean", bean) }
                    ARouterUtil.startActivity("/activity/ShudanCreateActivity", bundle)
                }
            }
        }

        /**
         * Created with the fragment, so it already exists when bindingViews attaches it.
         */
        var listAdapter = SDStyle1Adapter(arrayListOf())


        var page = 1
        var limit = 20
        /**
         * page holds the next page to request: a refresh resets it to 1, and each reply moves it
         * on, so refresh asks for page 1 and leaves 2, then load-more asks for 2 and leaves 3.
         */
        private fun loadPageData(first: Boolean) {
            if (first) page = 1
            OkApi.bookDiyList_mine(status.toString(), page, limit, owner) { drislist ->
                page++
                showDataView()
                if (first) {
                    // The empty view is only set on a first load, where the list is replaced
                    // rather than appended to.
                    listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
                    listAdapter.replaceData(drislist.list)
                } else {
                    listAdapter.addData(drislist.list)
                }
                // Both finish calls run whichever gesture started the load, so the refresh and
                // load-more indicators both stop.
                binding?.smartRefreshLayout?.finishLoadMore()
                binding?.smartRefreshLayout?.finishRefresh()
                // A short page means the end was reached: with limit 20, a reply of 12 items turns
                // off further load-more.
                if (drislist.list.size < limit) {
                    binding?.smartRefreshLayout?.setNoMoreData(true)
                }
            }
        }

        /**
         * Called on each reply, so the loading view stays until the first data arrives.
         */
        private fun showDataView() {
            binding?.apply {
                loadingView.gone()
                smartRefreshLayout.visible()
            }
        }
    }

}
