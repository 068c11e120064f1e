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

    /**
     * Each fragment is created once and kept here. createFragment hands back these same instances,
     * so getFiles reads the page on screen. The order of this list fixes the page numbers.
     */
    private val fragments = listOf<FileExplorerFragment<*>>(
        AutoSearchFileFragment(),
        ManualSearchFileFragment()
    )

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * A position out of range gives null.
     */
    fun getSelectedLiveData(position: Int): MutableLiveData<Int>? =
        fragments.getOrNull(position)?.selectedLiveData

    fun getFiles(position: Int): Map<String, File>? = fragments.getOrNull(position)?.getFiles()
}
