/*
 * Builds the book-city screen: a ViewPager over six fixed tabs, with a MagicIndicator
 * CommonNavigator title bar drawn from the same tabList. Tapping a title moves the pager, and a
 * page-change listener passes scroll and selection back to the indicator so the two stay in step.
 * Events move the pager by fixed index: the rank event goes to tab 3, and the preferred-sex event
 * goes to tab 1 or 2. The guide event measures where the last (comic) tab sits on screen and opens
 * a guide dialog there. switchSex gives other code the same sex-to-tab mapping.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.content.Context
import androidx.viewpager.widget.ViewPager
import io.legado.app.R
import io.legado.app.databinding.NvFragmentNavtabScBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.manager.UserGuideManager
import io.legado.app.xnovel.work.ui.fragments.sc.BoyFragment
import io.legado.app.xnovel.work.ui.fragments.sc.GirlFragment
import io.legado.app.xnovel.work.ui.fragments.sc.JxanFragment
import io.legado.app.xnovel.work.ui.fragments.sc.RankFragment
import io.legado.app.xnovel.work.ui.fragments.sc.ShudanFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragmentPagerAdapter
import io.legado.app.xnovel.work.utils.CompatUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class NavTabScFragment : CoreBaseFragment<NvFragmentNavtabScBinding>() {

    override fun initBinding(): NvFragmentNavtabScBinding {
        return NvFragmentNavtabScBinding.inflate(layoutInflater)
    }

    /**
     * The order is relied on elsewhere. BoyFragment must stay at index 1, GirlFragment at 2 and
     * RankFragment at 3, and HomeComicFragment must be last for the guide position.
     */
    private var tabList = mutableListOf(
        SimpleTabFragment("精选", JxanFragment()),
        SimpleTabFragment("男频", BoyFragment()),
        SimpleTabFragment("女频", GirlFragment()),
        SimpleTabFragment("排行", RankFragment()),
        SimpleTabFragment("书单", ShudanFragment()),
        SimpleTabFragment("漫画", HomeComicFragment()),
    )

    fun initEventObserver() {
        //书架-排行榜切换性别
        observeEvent<Pair<Int, String>>("RANK_SWITH_BOY_GIRL") {
            // The Pair payload is ignored, so the event always opens the RankFragment tab.
            binding?.viewpager?.setCurrentItem(3)
        }
        //书架设置-偏好性别切换
        observeEvent<Int>("SETTING_PIANHAO_SEX_SWITCH") {
            // A value of 1 opens BoyFragment; any other value opens GirlFragment.
            if (it == 1) {
                binding?.viewpager?.setCurrentItem(1)
            } else {
                binding?.viewpager?.setCurrentItem(2)
            }
        }
        //书城漫画tab新功能显示-用户引导
        observeEvent<Boolean>("SHOW_SC_USER_GUIDE") {
            binding?.run {
                (magicindicator.navigator as CommonNavigator).post {
                    var loc1 = IntArray(2)
                    magicindicator.getLocationOnScreen(loc1)
                    var loc = IntArray(2)
                    // Assumes the title container has one child per tabList entry in the same
                    // order, so child size-1 is the comic tab.
                    if (tabList.size > 0) {
                        val tab =
                            (magicindicator.navigator as CommonNavigator).titleContainer.getChildAt(
                                tabList.size - 1
                            )
                        tab.getLocationOnScreen(loc)
                        // x is the tab's horizontal centre, for example a tab at x=900 with width
                        // 120 gives 960, and y is the top of the indicator bar.
                        val left = loc[0] + tab.width / 2
                        UserGuideManager.setComicTabPos(
                            left,
                            loc1[1]
                        )
                        UserGuideManager.showScGuideDialog(childFragmentManager)
                    }
                }
            }
        }
    }

    override fun initView() {
        initEventObserver()
        binding?.run {
            // A limit equal to the tab count keeps all six pages alive instead of recreating them
            // on swipe.
            viewpager.setOffscreenPageLimit(tabList.size)
            viewpager.adapter = SimpleTabFragmentPagerAdapter(tabList, childFragmentManager)
            viewpager.setCurrentItem(0)
            var commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context) //指示器
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY) //设置模式
                    // In MODE_EXACTLY the line uses this fixed width rather than the title width.
                    indicator.lineWidth = CompatUtil.dip2px(20f).toFloat() //设置宽度
                    indicator.yOffset = CompatUtil.dip2px(4f).toFloat() //设置margin bottom
                    indicator.roundRadius = 4f
                    indicator.setColors(CompatUtil.getColor(R.color.white))
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    var simplePagerTitleView: ColorTransitionPagerTitleView =
                        ScaleTransitionPagerTitleView(context)
                    simplePagerTitleView.setText(tabList[index].title)
                    simplePagerTitleView.textSize = 18f
                    //不选中的颜色
                    simplePagerTitleView.setNormalColor(CompatUtil.getColor(R.color.white))
                    // The normal and selected colours are the same white, so the selected tab
                    // stands out only by the scaling in ScaleTransitionPagerTitleView.
                    simplePagerTitleView.setSelectedColor(CompatUtil.getColor(R.color.white))
                    // These padding values are raw pixels, not dp.
                    simplePagerTitleView.setPadding(16, 0, 16, 0)
                    simplePagerTitleView.setOnClickListener {
                        // Tapping the tab that is already current does nothing.
                        if (viewpager.currentItem == index) {
                            return@setOnClickListener
                        }
                        viewpager.setCurrentItem(index)
                    }
                    return simplePagerTitleView
                }

            }
            magicindicator.setNavigator(commonNavigator)
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    magicindicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    magicindicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    magicindicator.onPageScrollStateChanged(state)
                }
            })

            tvSearch.clickWithTrigger {
                ARouterUtil.startActivity("/activity/SearchActivity")
            }

        }
    }

    /**
     * Makes the selected title larger and the others smaller: scale is interpolated linearly
     * between minScale and 1.0 as the indicator moves.
     */
    inner class ScaleTransitionPagerTitleView(context: Context?) :
        ColorTransitionPagerTitleView(context) {

        private val minScale = 0.8f
        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            // The colour changes at once instead of blending, which does not matter here because
            // both colours are white.
            setTextColor(mSelectedColor)
            // enterPercent 0 gives 0.8 and 1 gives 1.0; for example 0.5 gives 0.8 + 0.2 × 0.5 =
            // 0.9.
            scaleX = minScale + (1.0f - minScale) * enterPercent
            scaleY = minScale + (1.0f - minScale) * enterPercent

        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            setTextColor(mNormalColor)
            // The reverse of onEnter: leavePercent 0.5 gives 1.0 − 0.2 × 0.5 = 0.9, and 1 gives
            // 0.8.
            scaleX = 1.0f + (minScale - 1.0f) * leavePercent
            scaleY = 1.0f + (minScale - 1.0f) * leavePercent
        }
    }

    /**
     * Uses the same mapping as SETTING_PIANHAO_SEX_SWITCH: 1 opens tab 1, and any other value
     * opens tab 2.
     */
    fun switchSex(sex: Int) {
        if (sex == 1) {
            binding?.viewpager?.setCurrentItem(1)
        } else {
            binding?.viewpager?.setCurrentItem(2)
        }
    }
}
