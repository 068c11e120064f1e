/*
 * Backs a ViewPager with a fixed list of title and fragment pairs. Each position indexes straight
 * into that list for the fragment, the page count and the tab title.
 */
package io.legado.app.xnovel.work.ui.kts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager adapter over fixed pages; only the visible page is resumed.
 */
class SimpleTabFragmentPagerAdapter(
    private val list: List<SimpleTabFragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * FragmentPagerAdapter keeps created fragments by position, so the list order must stay fixed
     * after construction.
     */
    override fun getItem(position: Int): Fragment = list[position].fragment

    override fun getCount(): Int = list.size

    override fun getPageTitle(position: Int): CharSequence = list[position].title
}
