/*
 * Lists the novel download cache as one row per book folder under the cache root, and each row can
 * expand into its source subfolders with live download progress. On view setup it totals the
 * root's size, binds CacheAdapter and scans the root on the IO dispatcher, then swaps in the list
 * on Main. The BOOK_DOWNLOAD_PROGRESS event refreshes matching rows, and NOVEL_BOOK_CACHE_CLEAR
 * cancels every task and deletes the whole root. Each book row builds a nested CacheItemAdapter
 * over its subfolders, and that adapter reads the shared NovelDownloadService.bookDownLoadStatus
 * to draw progress.
 */
package io.legado.app.xnovel.work.ui.fragments.cache

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import io.legado.app.R
import io.legado.app.databinding.FragmentNovelCacheBinding
import io.legado.app.ui.widget.recycler.VerticalDivider
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.NovelDownloadService
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.FileSizeUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class NovelCacheFragment : CoreBaseFragment<FragmentNovelCacheBinding>(){

    override fun initBinding(): FragmentNovelCacheBinding = FragmentNovelCacheBinding.inflate(layoutInflater)
    /**
     * Resolved once when the fragment is constructed; the size total, the folder scan and the
     * clear-all deletion all work from this same directory.
     */
    val rootFile=NovelDownloadManager.getBookCacheFile()
    val cacheAdapter = CacheAdapter(ArrayList<CacheBookItem>())

    override fun initView() {
        binding?.apply {
            lifecycleScope.launch (Dispatchers.IO) {
                // Walking the directory tree can be slow, so it runs on IO and only the label
                // write returns to Main.
                val totalSize = FileSizeUtil.getFileOrFilesSize(rootFile.path, 3)
                withContext(Dispatchers.Main){
                    tvNovelCache.text = "全部小说缓存为: ${totalSize}M"
                }
            }
            rvNovelCache.adapter=cacheAdapter
            (rvNovelCache.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false//取消刷新动画
            cacheAdapter.bindToRecyclerView(rvNovelCache)
        }

        initEventObserver()
        // Observers are registered before the first scan, so progress events that arrive while the
        // scan runs still reach the adapter.
        loadData()
    }
    private fun initEventObserver(){
        // Rows are matched by comparing the event's book name with each folder name. When index is
        // 1, a new download has begun, so that row expands and every other row collapses. Example:
        // rows A and B with a status for B at index 1 collapse A and expand B; a later status for
        // B at index 5 only rebinds B.
        observeEvent<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS") { it:BookDownLoadStatus ->

            kotlin.runCatching {
                // Stays true only when no folder name matches, which is the case when the
                // downloading book's folder was created after the last scan, so a full rescan
                // picks it up.
                var updateAll=true
                for((index,item) in cacheAdapter.data.withIndex()){
                    if(it.book.name.equals(item.fileName)){
                        updateAll=false
                        if(it.index==1){
                            item.expand=true
                        }
                        cacheAdapter.notifyItemChanged(index)
                    }else {
                        if (it.index == 1) {
                            //开始下载,关闭展开
                            item.expand = false
                            cacheAdapter.notifyItemChanged(index)
                        }
                    }
                }
                if(updateAll){
                    loadData()
                }
            }
        }

        // Clear-all: the wait dialog covers the gap while tasks are cancelled and the root is
        // deleted off the main thread.
        observeEvent<Int>("NOVEL_BOOK_CACHE_CLEAR") {
            kotlin.runCatching {
                val waitDialog = WaitDialog()
                waitDialog.show(childFragmentManager, "waitDialog")

                lifecycleScope.launch (Dispatchers.IO) {
                    //取消所有现在的任务
                    NovelDownloadManager.cancelAllTask()

                    //删除本地文件
                    kotlin.runCatching {

                        // The deletion is wrapped separately so that a failed delete still reaches
                        // the Main block below and dismisses the dialog.
                        if (File(rootFile.path).let { it.exists() && it.isDirectory })
                            FileUtils.deleteDirectory(File(rootFile.path))
                    }

                    //删除界面
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        // The backing list is emptied in place, so a full notify is needed before
                        // the empty-state check.
                        cacheAdapter.data.clear()
                        cacheAdapter.notifyDataSetChanged()
                        isShowEmpty()
                    }
                }
            }
        }
    }

    /**
     * Each direct child of the root becomes one item, with its size measured separately. If the
     * root is missing, listFiles returns null, the list stays empty and the empty layout is shown.
     */
    fun loadData(){
        kotlin.runCatching {
            lifecycleScope.launch (Dispatchers.IO) {
                val list = ArrayList<CacheBookItem>()
                rootFile.listFiles()?.forEach {
                    val item = CacheBookItem()
                    item.fileName = it.name
                    item.filePath = it.path
                    item.cacheSize =
                        "${FileSizeUtil.getFileOrFilesSize(it.path, 3)}M"
                    list.add(item)
                }

                withContext(Dispatchers.Main){
                    // The loading spinner is hidden and the list revealed only once the first scan
                    // result is ready.
                    binding?.pbNovelCache?.visibility = View.INVISIBLE
                    binding?.rvNovelCache?.visibility = View.VISIBLE
                    cacheAdapter.replaceData(list)
                    isShowEmpty()

                            //是否触发过event
                    val bookDownLoadStatus = NovelDownloadService.bookDownLoadStatus
                    // Restores the expanded state for a download that was already running before
                    // this fragment observed any event.
                    bookDownLoadStatus?.let {
                        for((index,item) in cacheAdapter.data.withIndex()){
                            if(bookDownLoadStatus.book.name.equals(item.fileName)){
                                item.expand = true
                                // The flag is set and the adapter notified on the main thread.
                                cacheAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Evaluates to null when the binding is gone. Otherwise it toggles between the scroll
     * container and the empty layout based on the item count.
     */
    fun isShowEmpty() = binding?.run{
        if (cacheAdapter.data.size == 0) {
            nsvNovelCache.gone()
            layoutEmpty.root.visible()
        } else {
            nsvNovelCache.visible()
            layoutEmpty.root.gone()
        }
    }

    /**
     * One row per source subfolder of a book. The book value comes from saved JSON and can be
     * null; in that case the name comparison never matches and no progress is shown.
     */
    inner class CacheItemAdapter(val book:NovelBook?,list:List<File>):
        BaseQuickAdapter<File, BaseViewHolder>(R.layout.book_sublist_cache_item, list){
        override fun convert(helper: BaseViewHolder, item: File) {
            helper.setText(R.id.tv_subcacheitem_sourcename,"${item.name}-源")
            helper.getView<View>(R.id.iv_subcacheitem_cancel).setOnClickListener{

                // Cancelling the dialog does nothing; only confirming stops the task.
                ConfirmDialog("提示", "确定取消?", cancelCallback={

                }, okCallback = {
                    lifecycleScope.launch (Dispatchers.IO) {
                        NovelDownloadManager.cancelNowTask()
                        withContext(Dispatchers.Main){
                            helper.getView<View>(R.id.rl_subcacheitem_progress).visibility = View.GONE
                            // The outer adapter is notified so that every book row, and with it
                            // each nested list, is rebound.
                            cacheAdapter.notifyDataSetChanged()
                        }
                    }
                }).show(this@NovelCacheFragment.childFragmentManager, "ConfirmDialog")

            }

            val bookDownLoadStatus = NovelDownloadService.bookDownLoadStatus
            bookDownLoadStatus?.let {
                // Progress appears only on the subfolder whose name equals the status's originName
                // within the matching book.
                if(it.book.name.equals(book?.name) && it.book.originName.equals(item.name)){

                    helper.setVisible(R.id.rl_subcacheitem_progress,true)
                    var index = it.index
                    var total =it.totalSize

                    // Percent complete is index over totalSize. Example: index 30 with a total of
                    // 120 gives 0.25, so the bar shows 25.
                    val s = index.toFloat() / total.toFloat()
                    val maxProgress=s*100

                    // Once the last chapter is reached, the progress block is hidden even though
                    // it was just made visible.
                    if(it.index == it.totalSize){
                        helper.getView<View>(R.id.rl_subcacheitem_progress).visibility = View.GONE
                    }

                    helper.setText(R.id.tv_subcacheitem_progress, "${it.index}章/${it.totalSize}章")
                    val pbSubcacheitem = helper.getView<ProgressBar>(R.id.pb_subcacheitem)

                    // The bar is only raised, never lowered, so a status with a smaller ratio does
                    // not move it back.
                    if(maxProgress.toInt()>pbSubcacheitem.progress){
                        pbSubcacheitem.progress = maxProgress.toInt()
                    }

                }
            }
        }
    }

    /**
     * Binds one book folder row: name, size, cover from saved status, a nested source list, an
     * expand toggle and a per-book clear.
     */
    inner class CacheAdapter(list:List<CacheBookItem>):BaseQuickAdapter<CacheBookItem, BaseViewHolder>(R.layout.book_cache_item, list) {

        override fun convert(helper: BaseViewHolder, item: CacheBookItem) {
            helper.setText(R.id.tv_book_cache_item_name, item.fileName)
            helper.setText(R.id.tv_book_cache_item_size, "总缓存: ${item.cacheSize}")

            val ivBookCacheItem = helper.getView<ImageView>(R.id.iv_book_cache_item)


            // The saved status is keyed by folder name. When its JSON parses to null, the cover
            // load is skipped.
            val bookStatus = SpBookStatusManager.getBookStatus(item.fileName)
            val fromJson = Gson().fromJson<NovelBook>(bookStatus.bookJson, NovelBook::class.java)
            fromJson?.let {
                GlideImageLoader.load(it.icon,ivBookCacheItem)
            }

            //是否显示和展开
            helper.getView<RecyclerView>(R.id.rv_book_cache_item).let {
                // If the folder no longer exists, listFiles returns null and the nested list keeps
                // whatever state the recycled view already had.
                val dir = File(item.filePath)
                val fileList = dir.listFiles()
                fileList?.let { list ->
                    it.layoutManager = LinearLayoutManager(this@NovelCacheFragment.requireContext())
                    // 视图复用时只添加一次分割线
                    if (it.itemDecorationCount == 0) {
                        it.addItemDecoration(VerticalDivider(requireContext()))
                    }
                    // A fresh nested adapter is built on every bind, so it always reflects the
                    // current files and download status.
                    it.adapter = CacheItemAdapter(fromJson,fileList.toList())
                    it.visibility = if(item.expand) View.VISIBLE else View.GONE
                }
            }

            helper.getView<View>(R.id.tv_book_cache_item_expand).setOnClickListener {
                // The flag lives on the data item rather than the view, so the expanded state
                // survives recycling.
                item.expand = !item.expand
                notifyItemChanged(helper.layoutPosition)
            }
            helper.getView<View>(R.id.tv_book_cache_item_clear).setOnClickListener {
                ConfirmDialog("提示", "确定清空?", cancelCallback={

                }, okCallback = {
                    val waitDialog = WaitDialog()
                    waitDialog.show(this@NovelCacheFragment.childFragmentManager, "waitDialog")

                    this@NovelCacheFragment.lifecycleScope.launch (Dispatchers.IO) {
                        //取消当前的任务
                        NovelDownloadManager.cancelNowTask()
                        //删除本地文件
                        kotlin.runCatching {
                            val file = File(item.filePath)
                            if (file.exists() && file.isDirectory) FileUtils.deleteDirectory( file )
                        }

                        withContext(Dispatchers.Main) {
                            waitDialog.dismiss()
                            // The row is removed by the holder's position as read after the
                            // deletion finishes, on the main thread.
                            this@CacheAdapter.data.removeAt(helper.layoutPosition)
                            notifyDataSetChanged()
                            isShowEmpty()
                        }
                    }
                }).show(this@NovelCacheFragment.childFragmentManager, "ConfirmDialog")

            }
        }

    }
    /**
     * Per-folder row state: expand is UI-only, and cacheSize holds the already formatted size
     * text.
     */
    inner class CacheBookItem{
        var expand = false
        var fileName: String = ""
        var filePath = ""
        var cacheSize = ""
        var bookImagePath = 0f
    }
}
