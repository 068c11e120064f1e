/*
 * Applies the same two-pane tab pattern to novels, using seven tabs whose r_type values are string
 * keys and whose first tab starts selected. initView sets up the two child fragments with the rank
 * pane hidden, and tab clicks either show the all pane or hand the rank pane a key and reload it.
 * getLeftKey reads the current selection back out of the same leftTabs list that the click handler
 * mutates.
 */
package io.legado.app.xnovel.work.ui.fragments

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.FragmentClassNovelBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.utils.CompatUtil

class ClassNovelFragment : CoreBaseFragment<FragmentClassNovelBinding>() {

    /**
     * Built eagerly because the titles are literals, not resources. The "all" key is never sent to
     * the rank pane, because position 0 is handled by position rather than by r_type.
     */
    val leftTabs = mutableListOf<TabBean>().apply {
        add(TabBean(true, "全部分类", "all"))
        add(TabBean(false, "最热榜", "zuire"))
        add(TabBean(false, "完结榜", "wanjie"))
        add(TabBean(false, "推荐榜", "tuijian"))
        add(TabBean(false, "新书榜", "xinshu"))
        add(TabBean(false, "评分榜", "pingfen"))
        add(TabBean(false, "收藏榜", "shoucang"))
    }


    lateinit var rankFragment: HomeCategoryRankFragment
    lateinit var allFragment: HomeCategoryAllFragment
    override fun initBinding() = FragmentClassNovelBinding.inflate(layoutInflater)

    /**
     * Returns the key of the first tab whose flag is true. Since clicks keep exactly one flag set,
     * tapping position 3 makes this return "tuijian". It returns "" only when no tab is selected.
     */
    fun getLeftKey(): String {
        val leftTab = leftTabs.find { it.select == true }
        if (leftTab != null) {
            return leftTab.r_type
        }
        return ""
    }

    override fun initView() {
        rankFragment = HomeCategoryRankFragment()
        allFragment = HomeCategoryAllFragment()
        // Removes children restored by the child fragment manager so they don't duplicate the
        // instances created above.
        for (i in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(i).commitAllowingStateLoss()
        }
        // Hiding the rank pane leaves the all pane visible, which matches the initially selected
        // first tab.
        childFragmentManager
            .beginTransaction()
            .add(R.id.fragment, rankFragment)
            .add(R.id.fragment, allFragment)
            .hide(rankFragment)
            .commitAllowingStateLoss()
        if (binding != null) {
            bindLeftRv()
        }
    }

    private fun bindLeftRv() {
        binding?.let {
            val adapter = LeftAdapter(leftTabs)
            it.leftRv.adapter = adapter
            // Resets all flags before marking the tapped tab, so getLeftKey and the row highlight
            // both see exactly one selection.
            adapter.setOnItemClickListener { adapter, view, position ->
                adapter.data.forEach { any ->
                    (any as TabBean).select = false
                }
                val item = adapter.data[position] as TabBean
                item.select = true
                adapter.notifyDataSetChanged()
                onLeftItemClick(position, item)
            }
        }
    }


    // The first tab shows all categories, the others show the rank list for their type
    private fun onLeftItemClick(position: Int, item: TabBean) {
        if (position == 0) {
            childFragmentManager
                .beginTransaction()
                .show(allFragment)
                .hide(rankFragment)
                .commitAllowingStateLoss()
        } else {
            childFragmentManager
                .beginTransaction()
                .show(rankFragment)
                .hide(allFragment)
                .commitAllowingStateLoss()
            // leftKey is assigned directly and before initLoadRightData, so the reload uses the
            // new key.
            rankFragment.leftKey = item.r_type
            rankFragment.initLoadRightData()
        }
    }

    inner class LeftAdapter(list: MutableList<TabBean>) :
        BaseQuickAdapter<TabBean, BaseViewHolder>(
            R.layout.nv_aditem_fn_rvleft_item,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: TabBean) {
            // White marks the selected row and color_F7F7F7 marks the others.
            helper.setBackgroundColor(
                R.id.textview,
                CompatUtil.getColor(if (item.select) R.color.white else R.color.color_F7F7F7)
            )
            helper.setText(R.id.textview, item.title)
        }
    }

    inner class TabBean(var select: Boolean, var title: String, var r_type: String)


}
