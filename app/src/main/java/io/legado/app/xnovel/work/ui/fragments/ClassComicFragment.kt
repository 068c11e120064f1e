/*
 * Builds a two-pane comic category screen: a left list of eight tabs and one container,
 * R.id.fragment, that holds two child fragments, only one of which is meant to be visible.
 * initView creates fresh child fragments, clears any children already attached, and adds both, so
 * the all-categories pane shows first. Clicking a tab moves the selection flag within the shared
 * leftTabs list and redraws it. It then shows the all pane, or shows the rank pane after giving it
 * the tab's r_type and starting its load. initView must run before any click, because the click
 * path reads the lateinit fragments.
 */
package io.legado.app.xnovel.work.ui.fragments

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.FragmentClassComicBookBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.utils.CompatUtil

class ClassComicFragment : CoreBaseFragment<FragmentClassComicBookBinding>() {

    /**
     * Lazy because resources needs an attached context; it is first read in bindLeftRv. Only index
     * 0 starts selected, and here r_type equals the list index, from 0 to 7.
     */
    private val leftTabs: MutableList<ComicBookTabRank> by lazy {
        mutableListOf<ComicBookTabRank>().apply {
            add(
                ComicBookTabRank(
                    true,
                    resources.getString(R.string.class_all),
                    0
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_month),
                    1
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_soar),
                    2
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_latest),
                    3
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_bestseller),
                    4
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_top),
                    5
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_man),
                    6
                )
            )
            add(
                ComicBookTabRank(
                    false,
                    resources.getString(R.string.tab_rank_girl),
                    7
                )
            )
        }
    }

    /**
     * Assigned in initView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rankFragment: ComicBookRankFragment
    lateinit var allFragment: ComicBookAllFragment
    override fun initBinding() = FragmentClassComicBookBinding.inflate(layoutInflater)

    override fun initView() {
        rankFragment = ComicBookRankFragment()
        allFragment = ComicBookAllFragment()
        // Drops children the child fragment manager may have restored after recreation, so they
        // don't sit in the container beside the new instances; each removal is a separate commit.
        for (i in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(i).commitAllowingStateLoss()
        }
        // Hiding rankFragment leaves allFragment visible, which matches tab 0 starting selected;
        // commitAllowingStateLoss lets this run even after state is saved.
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
            it.rvLeft.adapter = adapter
            // Clearing every flag and then setting the tapped one keeps a single tab selected, and
            // notifyDataSetChanged redraws all rows so the old highlight disappears. For example,
            // tapping position 3 sets only that flag and then loads the rank pane with r_type 3.
            adapter.setOnItemClickListener { adapter, view, position ->
                adapter.data.forEach { any ->
                    (any as ComicBookTabRank).select = false
                }
                val item = adapter.data[position] as ComicBookTabRank
                item.select = true
                adapter.notifyDataSetChanged()
                onLeftItemClick(position, item)
            }
        }
    }


    // The first tab shows all categories, the others show the rank list for their type
    private fun onLeftItemClick(position: Int, item: ComicBookTabRank) {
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
            // The key is set before initLoadRightData so the load uses the newly tapped tab's
            // type.
            rankFragment.setLeftKey(item.r_type)
            rankFragment.initLoadRightData()
        }
    }

    inner class LeftAdapter(list: MutableList<ComicBookTabRank>) :

        BaseQuickAdapter<ComicBookTabRank, BaseViewHolder>(
            R.layout.nv_aditem_fn_rvleft_item,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: ComicBookTabRank) {
            // The selected row gets a white background and the rest get color_F7F7F7, so the
            // highlight comes only from the select flag.
            helper.setBackgroundColor(
                R.id.textview,
                CompatUtil.getColor(
                    if (item.select) R.color.white else
                        R.color.color_F7F7F7
                )
            )
            helper.setText(R.id.textview, item.title)
        }
    }

    /**
     * Inner, so each instance holds a reference to this fragment; the mutable select field is the
     * only selection state on the screen.
     */
    inner class ComicBookTabRank(
        var select: Boolean,
        var title: String,
        var r_type: Int
    )


}
