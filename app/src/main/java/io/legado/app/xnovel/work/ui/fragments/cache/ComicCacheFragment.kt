/*
 * Shows the comic books that have download tasks, each with its cache size, live download progress
 * and buttons to clear its cache or cancel its download. On view setup an IO coroutine builds
 * CacheBookItem rows from the database and measures each book's cache at the same time. It then
 * fills the adapter and the total label on the main thread, and only after that registers the
 * event observers. A start event launches a job that collects one book's task rows and updates
 * that row. Cancel and clear-all events reset the downloading rows or empty the whole list.
 */
package io.legado.app.xnovel.work.ui.fragments.cache

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.databinding.FragmentComicCacheBinding
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.observeEventSticky
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.loader.glide.GlideImageLoader
import io.legado.app.xnovel.work.manager.ComicCacheManager
import io.legado.app.xnovel.work.manager.ComicDownloadManager
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.cancelIfActive
import io.legado.app.xnovel.work.utils.getCompleteComicIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicCacheFragment : CoreBaseFragment<FragmentComicCacheBinding>() {

    /**
     * Starts empty; loadData fills it later through replaceData.
     */
    val comicCacheAdapter = ComicCacheAdapter(mutableListOf())
    /**
     * Refers to the collector launched by the most recent start event, so that stop and cancel
     * events can cancel it.
     */
    @Volatile
    private var downloadJob: Job? = null

    override fun initBinding(): FragmentComicCacheBinding {
        return FragmentComicCacheBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.run {
            rvComicCache.adapter = comicCacheAdapter
            (rvComicCache.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            comicCacheAdapter.bindToRecyclerView(rvComicCache)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Loading finishes before the observers are registered. A sticky start event replayed
            // on registration therefore finds the row it must update; without this order,
            // firstOrNull would find nothing.
            loadData(this)
            initEventObserver()
        }
    }

    /**
     * 加载内容
     */
    private suspend fun loadData(scope: CoroutineScope) {
        val comicBooks = appDb.comicBookInfoDao.getBooksWithTask()
        // Only books with at least one task get a row. filePath is set after bookId inside apply
        // because it is derived from it.
        val cacheDatas = comicBooks.filter { it.tasks.isNotEmpty() }.map {
            CacheBookItem().apply {
                bookId = it.comicBookInfoEntity.bookId
                fileName = it.comicBookInfoEntity.bookName
                bookIcon = it.comicBookInfoEntity.icon
                filePath = ComicDownloadManager.getComicCacheFile(bookId).path
            }
        }
        val sizes = cacheDatas.map {
            // Each book is measured in its own async on the IO scope passed in. apply stores the
            // label on the item and returns the bare number, so sizes of 12 and 30 give labels
            // "12M" and "30M" and a total of 42.
            scope.async {
                ComicCacheManager.getComicCacheSize(it.bookId).apply {
                    it.cacheSize = "${this}M"
                }
            }
        }.awaitAll()
        val totalSize = sizes.sum()
        withContext(Dispatchers.Main) {
            binding?.tvComicCache?.text = "全部漫画缓存为: ${totalSize}M"
            binding?.pbComicCache?.visibility = View.INVISIBLE
            binding?.rvComicCache?.visibility = View.VISIBLE
            // replaceData swaps in the new rows, and isShowEmpty then picks the list or the empty
            // view.
            comicCacheAdapter.replaceData(cacheDatas)
            isShowEmpty()
        }
    }

    /**
     * 注册事件消息处理
     */
    private fun initEventObserver() {
        observeEventSticky<Int>("COMIC_BOOK_DOWNLOAD_START") {
            // The value -1 means stop everything: the running collector is cancelled and every
            // downloading row is redrawn without progress.
            if (it == -1) {
                downloadJob?.run { if (this.isActive) cancelIfActive(this) }
                comicCacheAdapter.data.forEachIndexed { bindex, item ->
                    if (item.isDownloading) {
                        item.isDownloading = false
                        comicCacheAdapter.notifyItemChanged(bindex)
                    }
                }
                return@observeEventSticky
            }
            // Any other value is a book id, whose task rows are collected for as long as the job
            // runs.
            downloadJob = lifecycleScope.launch(Dispatchers.IO) {
                val bookId = it
                appDb.comicDownloadTaskDao.getAllFlowById(it)
                    .collect {
                        // max is the number of tasks and progress is the number whose status is
                        // not 0. With 10 tasks and 7 done the row shows 7/10 and stays
                        // downloading; at 10/10 isDownloading turns false and the bar hides.
                        val max = it.size
                        val property = it.count { it.status != 0 }
                        withContext(Dispatchers.Main) {
                            comicCacheAdapter.data
                                .firstOrNull { it.bookId == bookId }
                                ?.let {
                                    val index = comicCacheAdapter.data.indexOf(it)
                                    it.max = max
                                    it.progress = property
                                    it.isDownloading = !(property == max)
                                    // The size is re-measured on every emission, so the row's
                                    // label grows as chapters arrive.
                                    val cacheSize = ComicCacheManager.getComicCacheSize(bookId)
                                    it.cacheSize = "${cacheSize}M"
                                    comicCacheAdapter.notifyItemChanged(index)
                                }
                            // The total is refreshed on every emission, even when no row matches
                            // the book id.
                            setTotalCacheSize()
                        }
                    }
            }
        }

        observeEvent<Int>("COMIC_BOOK_DOWNLOAD_CANCEL") {
            // Cancels the current collector and clears the downloading flag only on the rows whose
            // bookId matches the event value.
            downloadJob?.run { if (this.isActive) cancelIfActive(this) }
            comicCacheAdapter.data.forEachIndexed { bindex, item ->
                if (item.bookId == it) {
                    item.isDownloading = false
                    comicCacheAdapter.notifyItemChanged(bindex)
                }
            }
        }

        observeEvent<Int>("COMIC_BOOK_CACHE_CLEAR") {
            val waitDialog = WaitDialog()
            waitDialog.show(childFragmentManager, "waitDialog")
            lifecycleScope.launch(Dispatchers.IO) {
                // Every cached book is removed, so afterwards the list is emptied as a whole
                // rather than row by row.
                ComicCacheManager.removeComicCacheAll()
                withContext(Dispatchers.Main) {
                    waitDialog.dismiss()
                    comicCacheAdapter.data.clear()
                    comicCacheAdapter.notifyDataSetChanged()
                    isShowEmpty()
                }
            }
        }
    }

    /**
     * 设置全部缓存大小
     */
    private suspend fun setTotalCacheSize() {
        // Reads the total on the caller's dispatcher and switches to the main thread only to set
        // the label.
        val totalCacheSize = ComicCacheManager.getComicCacheSizeAll()
        withContext(Dispatchers.Main) {
            binding?.tvComicCache?.text = "全部漫画缓存为: ${totalCacheSize}M"
        }
    }

    /**
     * 判断是否已空
     */
    private fun isShowEmpty() {
        binding?.run {
            // With no rows the scroll view is hidden and the empty layout is shown; otherwise the
            // reverse.
            if (comicCacheAdapter.data.size == 0) {
                nsvComicCache.gone()
                layoutEmpty.root.visible()
            } else {
                nsvComicCache.visible()
                layoutEmpty.root.gone()
            }
        }
    }

    /**
     * 自定义缓存图书项
     */
    inner class CacheBookItem {
        var bookId = 0 //图书Id
        var isDownloading = false //是否在缓存中
        /**
         * Filled from the task count in the start-event collector; it stays 0 until that collector
         * updates this row.
         */
        var max = 0 //当前下载上限
        /**
         * Counts the tasks whose status is not 0.
         */
        var progress = 0 //当前下载进度
        var fileName = ""//缓存文件的文件夹名
        var filePath = ""//缓存文件的路径
        var bookIcon = ""//图书icon
        var cacheSize = "" //缓存大小,M为单位
    }

    /**
     * 漫画缓存适配器
     */
    inner class ComicCacheAdapter(list: MutableList<CacheBookItem>) :
        BaseQuickAdapter<CacheBookItem, BaseViewHolder>(R.layout.comic_cache_item, list) {

        /**
         * Binds one row. The click listeners are set again on every bind and use this item and
         * holder.
         */
        override fun convert(holder: BaseViewHolder, item: CacheBookItem) {

            holder.setText(R.id.tv_comic_cache_item_name, item.fileName)
            holder.setText(R.id.tv_comic_cache_item_size,
                "总缓存: " + item.cacheSize)
            //图片
            val icon = holder.getView<ImageView>(R.id.iv_comic_cache_item)
            GlideImageLoader.load(item.bookIcon.getCompleteComicIcon(), icon, false , true)
            //章节下载进程相关
            val layoutDownloadProgress =
                holder.getView<RelativeLayout>(R.id.rl_comic_cache_item_progress)
            val tvProgress = holder.getView<TextView>(R.id.tv_comic_cache_item_progress)
            val pbDownload = holder.getView<ProgressBar>(R.id.pb_comic_cache_item)
            // The progress block shows only while the item is downloading and is not yet complete;
            // a finished count hides it even if the flag is still set.
            if (item.isDownloading && item.max != item.progress) {
                layoutDownloadProgress.visible()
                tvProgress.text = "${item.progress}/${item.max}"
                pbDownload.max = item.max
                pbDownload.progress = item.progress
            } else {
                layoutDownloadProgress.gone()
            }
            holder.getView<View>(R.id.tv_comic_cache_item_clear).setOnClickListener {
                ConfirmDialog("提示", "确定清空?",
                    cancelCallback = {},
                    okCallback = {
                        val waitDialog = WaitDialog()
                        waitDialog.show(childFragmentManager, "waitDialog")
                        lifecycleScope.launch(Dispatchers.IO) {
                            ComicCacheManager.removeComicCache(item.bookId)
                            setTotalCacheSize()
                            withContext(Dispatchers.Main) {
                                waitDialog.dismiss()
                                // layoutPosition is read when the IO work finishes, so the row
                                // removed is whichever one the holder shows at that moment.
                                // notifyDataSetChanged then redraws every row.
                                data.removeAt(holder.layoutPosition)
                                notifyDataSetChanged()
                                isShowEmpty()
                            }
                        }
                    }).show(childFragmentManager, "ConfirmDialog")
            }
            holder.getView<View>(R.id.iv_comic_cache_item_cancel).setOnClickListener {
                ConfirmDialog("提示", "确定取消?",
                    cancelCallback = {},
                    okCallback = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Removes the book's download task in the database. The flag is reset
                            // and the progress block is hidden directly, and the row is then
                            // rebound through the same adapter.
                            ComicDownloadManager.removeTask(item.bookId)
                            withContext(Dispatchers.Main) {
                                item.isDownloading = false
                                layoutDownloadProgress.gone()
                                comicCacheAdapter.notifyItemChanged(holder.layoutPosition)
                            }
                        }
                    }).show(childFragmentManager, "ConfirmDialog")
            }
        }

    }
}
