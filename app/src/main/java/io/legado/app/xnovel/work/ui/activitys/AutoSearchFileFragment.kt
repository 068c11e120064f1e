/*
 * Finds large text files on shared storage so the user can pick some to import, while marking ones
 * already in the library. Tapping the search icon runs resetFileList: it walks the storage root on
 * the IO dispatcher, reads the local file paths of stored books, and then hands both lists to the
 * adapter on the main thread. The adapter reports its checked count through selectedLiveData, and
 * getFiles exposes its chosen files. The wait dialog stays up from the start of the scan until the
 * adapter has been filled.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import io.legado.app.data.appDb
import io.legado.app.databinding.FragmentSearchLocalFileBinding
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AutoSearchFileFragment : FileExplorerFragment<FragmentSearchLocalFileBinding>() {
    override val selectedLiveData = MutableLiveData<Int>()

    override fun getFiles(): Map<String, File>? = adapter?.fileToImport

    override fun initBinding(): FragmentSearchLocalFileBinding {
        return FragmentSearchLocalFileBinding.inflate(layoutInflater)
    }
    var adapter: ItemAdapter? = null

    override fun initView() {
        binding?.apply {
            layoutPath.gone()
            adapter = ItemAdapter(requireContext()).apply {
                onCheckedItemChanged = {
                    selectedLiveData.value = it
                }
            }
            recyclerData.adapter = adapter
            // The list stays hidden until the first search, so the path layout and the list both
            // start out of view.
            recyclerData.gone()
            ivSearchAllTxt.setOnClickListener {
                resetFileList()
                recyclerData.visible()
            }
        }
    }

    override fun resetFileList() {
        (activity as CoreBaseActivity<*>?)?.waitDialog?.show()
        CoroutineScope(Dispatchers.IO).launch {
            val listTXT = mutableListOf<File>()
            // walkBottomUp visits every entry under the root, including files deep in subfolders.
            File("/storage/emulated/0/").walkBottomUp().forEach { file ->
                if (file.extension.equals("txt") && file.length() > 300 * 1000 && file.canRead()) {
                    listTXT.add(file)
                }
            }
            // Books with an empty local_file_url are skipped. Each remaining URL is parsed as a
            // Uri, and its path becomes a File that the adapter can compare with scanned files.
            val importedList = appDb.bookDao.all.filter { it.local_file_url != "" }.map {
                val uri = Uri.parse(it.local_file_url)
                File(uri.path)
            }
            withContext(Dispatchers.Main) {
                // The adapter is cleared, then given the imported files, and only then the new
                // items. The item count is checked only after all three steps.
                adapter?.let { tempAdapter ->
                    tempAdapter.clearTempFile()
                    tempAdapter.setImportedFiles(importedList.toMutableList())
                    tempAdapter.setItems(listTXT)
                    if (tempAdapter.itemCount == 0) {
                        binding?.layoutNoData?.visibility = View.VISIBLE
                    }
                }
                (activity as CoreBaseActivity<*>?)?.waitDialog?.dismiss()
            }
        }
    }
}
