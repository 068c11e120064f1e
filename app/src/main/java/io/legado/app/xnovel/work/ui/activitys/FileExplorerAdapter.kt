/*
 * Gives ViewPager2 two fixed explorer pages and lets the host reach each page's selection LiveData
 * and file map by position. fragmentAt prefers the fragment ViewPager2 actually attached, so a
 * restored instance is used rather than the list's original.
 */
package io.legado.app.xnovel.work.ui.activitys

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.io.File

/**
 * Pages of ImportLocalFileActivity: 0 is the smart scan, 1 the phone's folders.
 */
class FileExplorerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = listOf<FileExplorerFragment<*>>(
        AutoSearchFileFragment(),
        ManualSearchFileFragment()
    )

    private val hostFragmentManager = activity.supportFragmentManager

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getSelectedLiveData(position: Int): MutableLiveData<Int>? =
        fragmentAt(position)?.selectedLiveData

    fun getFiles(position: Int): Map<String, File>? = fragmentAt(position)?.getFiles()

    /**
     * FragmentStateAdapter tags pages "f" plus the item id, which defaults to the position, so
     * position 1 looks for "f1". If nothing is attached it falls back to the list, and an
     * out-of-range position gives null.
     */
    private fun fragmentAt(position: Int): FileExplorerFragment<*>? =
        (hostFragmentManager.findFragmentByTag("f${getItemId(position)}") as? FileExplorerFragment<*>)
            ?: fragments.getOrNull(position)
}
