/*
 * Hosts four SdSubListFragment tabs ("new", "week", "collect", "admin") in a ViewPager and keeps
 * the groupChannel radio buttons and the pager in step both ways. A separate groupSex radio group
 * pushes its selected tag into the visible tab's sexy field and refreshes only that tab. The
 * create button opens the route "/activity/ShudanCreateActivity".
 */
package io.legado.app.xnovel.work.ui.fragments.sc

import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import io.legado.app.databinding.NvFragmentScShudanBinding
import io.legado.app.utils.getIndexById
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.ui.fragments.sc.shudan.SdSubListFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragment
import io.legado.app.xnovel.work.ui.kts.SimpleTabFragmentPagerAdapter
import io.legado.app.xnovel.work.ui.kts.getGroupSelectTag

class ShudanFragment : CoreBaseFragment<NvFragmentScShudanBinding>(){

	val newFragment = SdSubListFragment.newInstance("new")
	val weekendFragment = SdSubListFragment.newInstance("week")
	val collectFragment = SdSubListFragment.newInstance("collect")
	val adminFragment = SdSubListFragment.newInstance("admin")

	/**
	 * Titles are matched to tabList by index, so the two must keep the same length and order.
	 */
	private val mTitles = arrayOf("最新发布", "本周最热", "最多收藏", "小编推荐")

	private var tabList : MutableList<SdSubListFragment> = mutableListOf(newFragment,weekendFragment,collectFragment,adminFragment)

	override fun initBinding(): NvFragmentScShudanBinding = NvFragmentScShudanBinding.inflate(layoutInflater)

	override fun initView() {
		binding?.apply {
			createShudan.setOnClickListener {
				ARouterUtil.startActivity("/activity/ShudanCreateActivity")
			}
			initTab()
		}
	}

	private fun initTab(){
		binding?.run {

			// With the limit equal to the tab count (4), every page stays alive, so each sub-list
			// keeps its loaded data and sexy value when it is swiped away.
			viewpager.offscreenPageLimit = tabList.size

			val list = ArrayList<SimpleTabFragment>()
			tabList.forEachIndexed { i, fragment ->
				list.add(SimpleTabFragment(mTitles[i], fragment))
			}
			viewpager.adapter = SimpleTabFragmentPagerAdapter(list,childFragmentManager)

			viewpager.currentItem = 0
			// keep the channel radio group in sync with the swiped page
			viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				}

				override fun onPageSelected(position: Int) {
					(groupChannel.getChildAt(position) as? RadioButton)?.isChecked = true
				}

				override fun onPageScrollStateChanged(state: Int) {
				}
			})

			groupChannel.setOnCheckedChangeListener { _, i ->
				val pos = groupChannel.getIndexById(i)
				viewpager.currentItem = pos
			}

			// Only the current tab is updated. The other tabs keep their earlier sexy value until
			// they are shown and the group is changed again.
			groupSex.setOnCheckedChangeListener { radioGroup, i ->
				val sexTag = getSexKey()
				tabList.get(viewpager.currentItem).sexy = sexTag
				tabList.get(viewpager.currentItem).refresh()
			}
		}
	}

	private fun getSexKey(): Int {
		// Stays 1 when binding is null or the selected tag can't be parsed as an Int, because the
		// exception is swallowed.
		var sexTag = 1

		try {
			binding?.groupSex?.run {
				sexTag = getGroupSelectTag(this).toInt()
			}
		}catch (e:Exception){
		}

		return sexTag
	}
}
