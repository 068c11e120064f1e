/*
 * Hosts a pager with two tabs, ColorTabFragment and ImageTabFragment, under a magic-indicator tab
 * strip. tabList pairs each tab's title with its fragment and feeds both the strip's navigator and
 * TabPagerAdapter. The pager's change listener forwards scroll events to the strip so the strip
 * follows the pager. On every page switch, the listener also tells both fragments to refresh.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import io.legado.app.R
import io.legado.app.databinding.NovelReadbackgroundBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.CoreBaseFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = RouterPath.Activity_ReadBackgroundActivity)
class ReadBackgroundActivity : CoreBaseActivity<NovelReadbackgroundBinding>() {

    override val binding by viewBindingActivity(NovelReadbackgroundBinding::inflate)

    /**
     * The fragments are created once per activity and reused by the pager; after a restore,
     * tabList holds the instances the pager actually shows.
     */
    val colorTabFragment = ColorTabFragment.instance()
    val imageTabFragment = ImageTabFragment.instance()
    private var tabList = mutableListOf(
        Pair<String,CoreBaseFragment<out ViewBinding>>("纯色",colorTabFragment),
        Pair<String,CoreBaseFragment<out ViewBinding>>("图像",imageTabFragment),
    )
    override fun initView() {
        binding.actionBarView.titleView.text = "阅读背景"

        // With the limit equal to the tab count, neither page's view is torn down while switching
        // between the two tabs.
        binding.viewpager.offscreenPageLimit = tabList.size
        binding.viewpager.adapter = TabPagerAdapter(supportFragmentManager)
        binding.viewpager.currentItem = 0

        //viewpager 指示
        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the strip's full width instead of letting the
        // strip scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object :CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val  simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = tabList[index].first
                simplePagerTitleView.textSize = 15f
                // The normal and selected colors are the same, so only the line indicator marks
                // the current tab.
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_33383E)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_33383E)
                simplePagerTitleView.setOnClickListener{
                    // Clicking the current tab is ignored. Any other tab moves the pager, and the
                    // pager's listener then updates the strip.
                    if (binding.viewpager.currentItem == index){

                    }else{
                        binding.viewpager.currentItem = index
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                linePagerIndicator.colors =  resources.getColor(R.color.color_3991F0)
                return linePagerIndicator
            }
        }
        binding.magicindicator.navigator = navigator
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicindicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            // Both fragments are refreshed on every selection, not just the page now shown. The
            // as? casts skip any entry that holds a fragment of another type.
            override fun onPageSelected(position: Int) {
                binding.magicindicator.onPageSelected(position)
                (tabList[0].second as? ColorTabFragment)?.notifyDataChanged()
                (tabList[1].second as? ImageTabFragment)?.notifyDataChanged()
            }
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicindicator.onPageScrollStateChanged(state)
            }
        })
    }


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state,
     * while the other page stays started.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * This is reached only when the FragmentManager has no fragment for this page yet, so it
         * hands out the instance from tabList.
         */
        override fun getItem(position: Int): Fragment {

            return tabList[position].second
        }

        /**
         * super.instantiateItem reuses a fragment already attached for this page's item id when
         * one exists, so the returned object can differ from getItem's. The replacement keeps the
         * title and swaps only the fragment.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            @Suppress("UNCHECKED_CAST")
            tabList[position] = Pair(tabList[position].first, fragment as CoreBaseFragment<out ViewBinding>)
            return fragment
        }

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position].first
        }

        /**
         * Item ids are plain positions, so a page's fragment tag stays the same only as long as
         * the order of tabList does.
         */
        override fun getItemId(position: Int): Long { return position.toLong() }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
         * destroys and re-instantiates each page.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

    }
}
