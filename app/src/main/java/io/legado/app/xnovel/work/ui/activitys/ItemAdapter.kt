/*
 * Binds File rows for a txt-book directory browser. A file row shows its size, its modification
 * time and either a checkbox or an imported label. A directory row shows how many entries pass the
 * filter and opens that directory when tapped. Checked files are kept in a map keyed by path and
 * exposed read-only as fileToImport, and every change reports the new count through
 * onCheckedItemChanged. setImportedFiles must run before rows are bound, because rows read that
 * list only while binding.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.content.Context
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import io.legado.app.R
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemImportLocalFileBinding
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date

class ItemAdapter(context: Context) :
    RecyclerAdapter<File, ItemImportLocalFileBinding>(context) {

    var onCheckedItemChanged: ((selectedCount: Int) -> Unit)? =  null

    /**
     * Keyed by path, so checking the same file twice keeps one entry, and unchecking removes it by
     * path.
     */
    private val tempFile = mutableMapOf<String, File>()

    private var importedFiles: List<File> = mutableListOf()

    val fileToImport: Map<String, File>
        get() = tempFile

    var selectedDataLiveData: MutableLiveData<Int> = MutableLiveData()

    fun setImportedFiles(list: List<File>) {
        this.importedFiles = list
    }

    fun clearTempFile() {
        tempFile.clear()
        // Reports the now-empty count of 0 so the listener can reset.
        onCheckedItemChanged?.invoke(tempFile.size)
    }

    override fun getViewBinding(parent: ViewGroup): ItemImportLocalFileBinding {
        return ItemImportLocalFileBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemImportLocalFileBinding,
        item: File,
        payloads: MutableList<Any>
    ) {
        binding.tvTitle.text = item.name
        if (!item.isDirectory) {
            binding.tvSubTitle.text = Formatter.formatShortFileSize(context, item.length())
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            binding.tvDate.text =  dateFormat.format(Date(item.lastModified()))
            // A file counts as imported only on an exact match of its path string, and the check
            // is a linear search on every bind.
            val existFile = importedFiles.firstOrNull { it.path == item.path }
            binding.checkboxSelect.visibility = if (existFile != null) View.GONE else View.VISIBLE

            binding.ivIcon.background = context.getDrawable(R.mipmap.ic_file_txt)

            binding.tvImported.visibility = if (existFile != null) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
            }
        } else {
            // listFiles returns null for a directory it cannot list, which counts as no files.
            binding.tvSubTitle.text = "${item.listFiles(getFileFilter())?.size ?: 0} 个文件"
            binding.tvDate.text = ""
            binding.checkboxSelect.visibility = View.GONE

            binding.ivIcon.background = context.getDrawable(R.mipmap.icon_wen_jian)
            binding.tvImported.visibility = View.GONE
            binding.root.setOnClickListener {
                currentDirectory = item
                    // Tapping a directory replaces the whole list with its filtered children, and
                    // a directory that cannot be listed gives an empty list. notifyDataSetChanged
                    // also notifies data observers, so a host can follow currentDirectory.
                    val files = item.listFiles(getFileFilter())?.toMutableList() ?: mutableListOf()
                    setItems(files)
                    notifyDataSetChanged()
            }
        }
        binding.checkboxSelect.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tempFile[item.path] = item
            } else {
                tempFile.remove(item.path)
            }
            onCheckedItemChanged?.invoke(tempFile.size)
        }
        // The listener is replaced before isChecked is restored. If setting isChecked fires a
        // change on a recycled row, it then updates this item's path rather than the previous
        // item's.
        binding.checkboxSelect.isChecked = tempFile.containsKey(item.path)
    }

    /**
     * Starts at the primary shared-storage root and changes when a directory row is tapped or when
     * a caller sets it.
     */
    var currentDirectory: File = File("/storage/emulated/0")

    /**
     * Readable directories and readable txt files over 300000 bytes, the same rule as the file
     * lists.
     */
    private fun getFileFilter() = FileFilter { file ->
        (file.isDirectory || (file.extension == "txt" && file.length() > 300000L)) && file.canRead()
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemImportLocalFileBinding) {
    }
}
