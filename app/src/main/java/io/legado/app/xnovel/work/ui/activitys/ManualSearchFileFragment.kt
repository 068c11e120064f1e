/*
 * Browses shared storage from its root with an ItemAdapter and publishes the number of checked
 * files through selectedLiveData. resetFileList lists the root and the paths of already-imported
 * local books on an IO coroutine, then hands both to the adapter on the main thread. A data
 * observer keeps the path header in step with the adapter's current directory, and the back
 * control moves up one level.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.data.appDb
import io.legado.app.databinding.FragmentSearchLocalFileBinding
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManualSearchFileFragment : FileExplorerFragment<FragmentSearchLocalFileBinding>() {


    override fun getFiles(): Map<String, File>? {
        // Null until initView has created the adapter.
        return adapter?.fileToImport
    }


    override fun initBinding(): FragmentSearchLocalFileBinding {
        return FragmentSearchLocalFileBinding.inflate(layoutInflater)
    }

    override val selectedLiveData: MutableLiveData<Int> = MutableLiveData<Int>()


    override fun initView() {

        binding?.run {
            tvPath.text = "/storage/emulated/0"

            adapter = ItemAdapter(requireContext()).apply {
                // Each checkbox change posts the new selected count for the hosting screen to
                // observe.
                onCheckedItemChanged = {
                    selectedLiveData.value = it
                }
            }
            resetFileList()

            // 注册 AdapterDataObserver
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Fires on notifyDataSetChanged, for example when a directory row is tapped, so
                // the header shows the directory just opened.
                override fun onChanged() {
                    super.onChanged()
                    // 数据集发生变化时，更新 UI
                    binding?.tvPath?.text = adapter?.currentDirectory?.path
                }
            })

            recyclerData.adapter = adapter

            tvPrePage.setOnClickListener {
                val preFile = adapter?.currentDirectory?.parentFile
                // At the top readable level the parent is null or unreadable, and the tap does
                // nothing.
                if (preFile != null && preFile.canRead()) {
                    adapter?.also {
                        it.currentDirectory = preFile
                        val files = preFile.listFiles(fileFilter)?.toMutableList()
                        it.setItems(files)
                    }
                }
            }
        }
    }


    // 只保留可读的目录和大于 300000 字节的 txt 文件
    private val fileFilter = FileFilter { file ->
        if ( (file.isDirectory || (file.extension == "txt" && file.length() > 300000L))  && file.canRead()) {
            true
        } else false

    }


    override fun resetFileList() {
        CoroutineScope(Dispatchers.IO).launch {
            val path = "/storage/emulated/0"
            val directory = File(path)
            val files = directory.listFiles(fileFilter)?.toMutableList()

            // 查询本地书籍
            val localBooks = appDb.bookDao.all.filter { it.local_file_url != "" }

            val importedFiles = localBooks.map { File(Uri.parse(it.local_file_url).path) }
            // 更新UI
            withContext(Dispatchers.Main) {
                // Imported files are set before the items so that the first bind already marks
                // them.
                adapter?.setImportedFiles(importedFiles)
                adapter?.setItems(files)
            }
        }
    }

    /**
     * 文件列表
     */
     var adapter: ItemAdapter? = null
}
