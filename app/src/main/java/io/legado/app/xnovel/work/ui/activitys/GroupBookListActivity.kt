/*
 * Shows the books of one bookshelf group in a list and lets the user open, manage or download each
 * book, or rename or dissolve the group. The isComic flag picks which of two adapters is bound to
 * the RecyclerView, and most later paths (loading, clicks, settings actions) branch on it again.
 * Loading runs through refreshAdapter, which callers start on Dispatchers.IO; it builds
 * SJBeanDefault rows from the database and switches to the main thread only to replace the adapter
 * data. Bus events for group moves and download progress re-run that load or redraw single rows,
 * and downloadJob holds the running comic download so stop and cancel events can end it.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.databinding.NvActivityGroupbooklistBinding
import io.legado.app.help.BookHelp
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.observeEventSticky
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.adapters.SJListAdapter
import io.legado.app.xnovel.work.adapters.SJListComicAdapter
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.dbtables.TBSqlUtil
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.ui.dialogs.BookSettingDialog
import io.legado.app.xnovel.work.ui.dialogs.BookSettingEvent
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.dialogs.GroupRenameDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjGroupEditDialog
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.cancelIfActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.Serializable

/**
 * Registered for ARouter navigation at the group book list path. The class implements the
 * callbacks of BookSettingDialog and SjGroupEditDialog, so per-book actions arrive in
 * onBookSettingClick and group actions arrive in onGroupRename and onGroupDelete.
 */
@Route(path = RouterPath.Activity_GroupBookListActivity)
class GroupBookListActivity : CoreBaseActivity<NvActivityGroupbooklistBinding>(),
    BookSettingDialog.CallBack, SjGroupEditDialog.CallBack {
    override val binding by viewBindingActivity<NvActivityGroupbooklistBinding>()

    /**
     * Holds novel rows. It is created in both modes but is attached to the list only when isComic
     * is false.
     */
    private val listAdapter = SJListAdapter(arrayListOf())
    val listComicAdapter = SJListComicAdapter(arrayListOf())
    /**
     * isComic, group_name and group_id must hold their values before initView runs. viewBind reads
     * isComic to choose the adapter and group_name for the title, and every load queries by
     * group_id.
     */
    var isComic: Boolean = false
    var group_name: String = ""
    var group_id: Long = 0

    @Volatile
    private var downloadJob: Job? = null
    /**
     * Views and listeners are bound first, then bus subscriptions are made. The initial load that
     * viewBind starts on IO may still be running while the observers register.
     */
    override fun initView() {
        viewBind()
        initEventObserver()
    }

    /**
     * Sets up the action bar, attaches one adapter and sets listeners on both adapters. It then
     * starts the first load on IO and returns that Job, which initView does not keep.
     */
    private fun viewBind(): Job {
        binding.actionBarView.rightMenu.gone()
        binding.actionBarView.rightMenuText.visible()
        binding.actionBarView.rightMenuText.setText("编辑")
        // The text menu opens SjGroupEditDialog, whose rename and delete choices come back through
        // onGroupRename and onGroupDelete.
        binding.actionBarView.rightMenuText.setOnClickListener {
            showSjGroupEditDialog()
        }

        // With no item animator, the frequent notifyItemChanged calls made for download progress
        // redraw rows without a change animation.
        binding.recyclerview.itemAnimator = null
        // Only the adapter chosen here receives clicks. The listeners below are registered on both
        // adapters whatever the mode.
        if (isComic) {
            listComicAdapter.bindToRecyclerView(binding.recyclerview)
        } else {
            listAdapter.bindToRecyclerView(binding.recyclerview)
        }

        // A tap opens the reader only for SJBeanDefault rows; taps on any other row type do
        // nothing.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.data[position] is SJBeanDefault) {
                val sjbd = listAdapter.data[position] as SJBeanDefault

                // The read time is written on the calling main thread before the IO lookup starts.
                TBNovelBookUtil.refreshReadTime(sjbd.book_info.id)
                lifecycleScope.launch(Dispatchers.IO) {
                    // If the book is no longer found in the table, the coroutine ends and no
                    // reader opens.
                    val word = TBNovelBookUtil.findItem(sjbd.book_info.id)?:return@launch
                    val chapterId = TBSqlUtil.findReadLastChapterId(word.book_id)
                    val position = TBSqlUtil.findReadLastChapterPosition(word.book_id, -1)
                    // The chapter id and position are looked up on IO, and the open task is then
                    // run on the main thread.
                    withContext(Dispatchers.Main) {
                        PureReadOpenTask(word, chapterId, position).run()
                    }
                }
            }

        }
        listComicAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.data[position] is SJBeanDefault) {
                val sjbd = listComicAdapter.data[position] as SJBeanDefault
                // For comics, the read-time update and the shelf lookup both run on IO. The lookup
                // result is handed to ComicReadOpenTask on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    BookCaseUtils.refreshReadTime(sjbd.comic_info.id)
                    val chapterId = BookCaseUtils.getComicBookShelfById(sjbd.comic_info.id)
                    withContext(Dispatchers.Main) {
                        ComicReadOpenTask(chapterId).run()
                    }
                }

            }

        }
        CompatUtil.getLayout(R.layout.nv_header_sj_movetosj, binding.recyclerview, false)
            .setOnClickListener {
                finish()
            }
        binding.recyclerview.setRecyclerviewDecorations()

        binding.actionBarView.titleView.text = group_name
        // Only taps on the option_more child of an SJBeanDefault row open the settings dialog.
        // Taps on other views or row types are ignored.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position]
            if (bean is SJBeanDefault) {
                if (view.id == R.id.option_more) {
                    showBookSettingDialog(bean)
                }
            }
        }
        listComicAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position]
            if (bean is SJBeanDefault) {
                if (view.id == R.id.option_more) {
                    showBookSettingDialog(bean)
                }
            }
        }
        return lifecycleScope.launch(Dispatchers.IO) {
            refreshAdapter()
        }
    }

    /**
     * Rename takes effect in memory, in the group record, in the novel table and in the title,
     * then notifies other observers.
     */
    private fun showGroupRenameDialog() {

        val dialog = GroupRenameDialog(group_name, { name ->
            this@GroupBookListActivity.group_name = name
            // The group record is updated only if it still exists. The novel table's group name is
            // renamed whether or not isComic is set.
            val entity = appDb.groupBookDao.getGroupBookById(this@GroupBookListActivity.group_id)
            if (entity != null) {
                entity.groupName = name
                appDb.groupBookDao.updateGroupBook(entity)
            }
            TBNovelBookUtil.renameBookGroup(this@GroupBookListActivity.group_id, name)
            binding.actionBarView.titleView.text = name
            // Posts true on EVENT_SHUJIA_REFRSH_ADAPTER so observers of that key can reload with
            // the new name.
            LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER").post(true)


        })
        dialog.show(supportFragmentManager, "GroupRenameDialog")
    }


    private fun initEventObserver() {
        // After books are moved between groups, the whole list is rebuilt from the database on IO.
        observeEvent<Boolean>("EVENT_MOVE_TO_GROUP_SUCCESSFUL") {
            lifecycleScope.launch(Dispatchers.IO) {
                refreshAdapter()
            }
        }
        // Redraws only the rows whose book_info name equals the name of the book in the progress
        // event. Rows with another name, and rows that are not SJBeanDefault, are left alone.
        observeEvent<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS") {
            if (isComic) {
                listComicAdapter.data.forEachIndexed { index, bean ->
                    val sjbean = bean as SJBean
                    if (sjbean is SJBeanDefault && it.book.name == sjbean.book_info.name)
                        listComicAdapter.notifyItemChanged(index)
                }
            } else {
                listAdapter.data.forEachIndexed { index, bean ->
                    val sjbean = bean as SJBean
                    if (sjbean is SJBeanDefault && it.book.name == sjbean.book_info.name)
                        listAdapter.notifyItemChanged(index)
                }
            }
        }
        // Sticky, so a start request posted before this activity began observing is still
        // delivered once it does. The value -1 means stop; any other value is passed on to
        // ComicDownloadWatcher.
        observeEventSticky<Int>("COMIC_BOOK_DOWNLOAD_START") {
            // On stop, the running job is cancelled. Every SJBeanDefault row whose progress is not
            // already 100 is then set to 100 and redrawn.
            if (it == -1) {
                //停止下载
                if (downloadJob?.isActive == true) {
                    downloadJob?.cancelIfActive()
                }

                // Uses whichever adapter is currently attached, so this code serves both the novel
                // and the comic list.
                val adapter = binding.recyclerview.adapter as BaseMultiDelegateQuickAdapter<*>
                adapter.data.forEachIndexed { index, sJBean ->
                    if (sJBean is SJBeanDefault) {
                        if (sJBean.comicProgress != 100) {
                            sJBean.comicProgress = 100
                            adapter.notifyItemChanged(index)
                        }

                    }
                }
            } else {
                // The Job is kept so that a later stop or cancel event can cancel this download.
                downloadJob = lifecycleScope.launch(Dispatchers.IO) {
                    ComicDownloadWatcher(this@GroupBookListActivity, it).run()
                }
            }
        }
        // Cancels the whole download job. Only the row whose comic_info id equals the event value
        // is then marked 100 and redrawn.
        observeEvent<Int>("COMIC_BOOK_DOWNLOAD_CANCEL") {
            if (downloadJob?.isActive == true) {
                downloadJob?.cancelIfActive()
            }

            val adapter = binding.recyclerview.adapter as BaseMultiDelegateQuickAdapter<*>
            adapter.data.forEachIndexed { index, sJBean ->
                if (sJBean is SJBeanDefault) {
                    if (sJBean.comic_info.id == it) {
                        sJBean.comicProgress = 100
                        adapter.notifyItemChanged(index)
                    }

                }
            }
        }
    }

    /**
     * Callers run this on Dispatchers.IO. The queries run on the caller's dispatcher, and only
     * replaceData moves to Main, because adapter data must change on the UI thread.
     */
    suspend fun refreshAdapter() {
        if (isComic) {
            isComicRefreshAdapter()
        } else {
            notComicRefreshAdapter()
        }
    }

    private suspend fun notComicRefreshAdapter() {
        // Each group entry stores its NovelBook as JSON in book_json, and Gson turns that JSON
        // back into book_info.
        val books = TBNovelBookUtil.findGroupListByGroupId(group_id)
        val listData = books.map {
            val sjbd = SJBeanDefault()
            sjbd.cellItemType = 0
            sjbd.book_info = Gson().fromJson(it.book_json, NovelBook::class.java)
            sjbd.is_top = it.top == 1
            sjbd
        }.sortedByDescending { it.is_top }
        listData.forEach { it.adapter_mode = 0 }
        withContext(Dispatchers.Main) {
            listAdapter.replaceData(listData)
        }
    }

    /**
     * Builds comic rows. A comic whose record is not found makes book!! throw, which ends this
     * refresh before replaceData runs.
     */
    private suspend fun isComicRefreshAdapter() {
        val listData = mutableListOf<SJBeanDefault>()
        appDb.comicBookShelfDao.getComicBookShelfGroupListByGroupId(group_id).forEach {
            val sjbd = SJBeanDefault()
            sjbd.cellItemType = 0
            // A null shelf entry still adds a row, but without comic_info and with is_top left
            // false.
            it?.let {
                val book = BookCaseUtils.getComicBookById(it.bookId)
                sjbd.comic_info = book!!
                sjbd.is_top = it.top == 1
            }
            listData.add(sjbd)
        }
        // As in the novel path, a stable descending sort on is_top moves pinned comics to the
        // front.
        listData.sortByDescending { it.is_top }
        listData.forEach { it.adapter_mode = 0 }

        withContext(Dispatchers.Main) {
            listComicAdapter.replaceData(listData)
        }
    }

    /**
     * Dissolving the group needs confirmation. For comics, the reset task runs on IO while this
     * callback goes on to delete the group record, post the upload refresh and close the screen.
     */
    private fun showDeleteGroupDialog() {
        ConfirmDialog(
            "提示", "是否解散" + group_name + "分组", cancelCallback = {}, okCallback = {
                if (isComic) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        DeleteGroupResetTask(this@GroupBookListActivity).run()
                    }
                } else {
                    // For novels, each book in the group is reset to no group one by one on the
                    // calling thread.
                    val finds = TBNovelBookUtil.findGroupListByGroupId(group_id)
                    finds.forEach { TBNovelBookUtil.resetBookGroup(it.book_id) }
                }
                appDb.groupBookDao.getDeleteById(group_id)
                LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD").post(true)
                finish()
            }
        ).show(
            supportFragmentManager,
            "ConfirmDialog"
        )
    }

    /**
     * If a BookSettingDialog with this tag is already showing, nothing happens, so a quick second
     * tap cannot open a second dialog.
     */
    private fun showBookSettingDialog(bean: SJBeanDefault) {
        supportFragmentManager.findFragmentByTag(BookSettingDialog::class.simpleName)?.let {

        } ?: BookSettingDialog(isComic).apply {
            val bundle = Bundle()
            // The row is passed to the dialog as JSON, stored under the simple class name of
            // SJBeanDefault.
            val content = Gson().toJson(bean)
            bundle.putString(SJBeanDefault::class.simpleName, content)
            this.arguments = bundle
        }.show(supportFragmentManager, BookSettingDialog::class.simpleName)
    }

    /**
     * The same tag check keeps a single SjGroupEditDialog open at a time.
     */
    private fun showSjGroupEditDialog() {
        supportFragmentManager.findFragmentByTag(SjGroupEditDialog::class.simpleName)?.let {

        } ?: SjGroupEditDialog().apply {

        }.show(supportFragmentManager, SjGroupEditDialog::class.simpleName)
    }

    /**
     * Handles the action picked in BookSettingDialog for one row. Each branch reads comic_info
     * when isComic is set and book_info otherwise.
     */
    override fun onBookSettingClick(event: BookSettingEvent, bean: SJBeanDefault) {
        when (event) {
            // Opens the book introduction with the numeric id and a ConvertBook built from the
            // matching info object.
            BookSettingEvent.INFO -> {
                if (isComic) {
                    ARouterUtil.startActivity(
                        "/activity/BookIntroduceActivity", Bundle().apply {
                            putInt("bookId", bean.comic_info.id)
                            putSerializable(
                                "origin_Book",
                                ConvertBook(bean.comic_info) as Serializable
                            )
                        })
                } else {
                    ARouterUtil.startActivity(
                        "/activity/BookIntroduceActivity", Bundle().apply {
                            putInt("bookId", bean.book_info.id)
                            putSerializable(
                                "origin_Book",
                                ConvertBook(bean.book_info) as Serializable
                            )
                        })
                }
            }

            // Pinning toggles on the row's current is_top value. After the change, the list is
            // rebuilt here and the upload refresh event is posted.
            BookSettingEvent.TOP -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    if (isComic) {
                        if (bean.is_top) {
                            BookCaseUtils.bookRemoveTop(bean.comic_info.id)
                        } else {
                            BookCaseUtils.bookSetTop(bean.comic_info.id)
                        }
                    } else {
                        if (bean.is_top) {
                            TBNovelBookUtil.bookRemoveTop(bean.book_info.id)
                        } else {
                            TBNovelBookUtil.bookSetTop(bean.book_info.id)
                        }
                    }
                    refreshAdapter()
                    LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD")
                        .post(true)
                }
            }

            // The comic and novel chapter lists are separate routes, but both receive the
            // ConvertBook under the key convertBook.
            BookSettingEvent.DIR -> {
                if (isComic) {
                    ARouterUtil.startActivity(
                        "/activity/ComicBookChapterListActivity", Bundle().apply {
                            putSerializable(
                                "convertBook",
                                ConvertBook(bean.comic_info) as Serializable
                            )
                        })
                } else {
                    ARouterUtil.startActivity(
                        "/activity/ChapterListActivity", Bundle().apply {
                            putSerializable(
                                "convertBook",
                                ConvertBook(bean.book_info) as Serializable
                            )
                        })
                }
            }

            // Only the comic branch passes a bookType; the novel branch sends the id, the title
            // and the form type.
            BookSettingEvent.COMMENT -> {
                if (isComic) {
                    ARouterUtil.startActivity("/activity/BookCommentActivity", Bundle().apply {
                        putInt("bookId", bean.comic_info.id)
                        putString("bookType", App.AppBookType.COMIC_BOOK.name)
                        putString("title", bean.comic_info.name)
                        putSerializable(
                            "formType",
                            BookCommentActivity.FormType.IntroActivity_Seemore as Serializable
                        )
                    })
                } else {
                    ARouterUtil.startActivity("/activity/BookCommentActivity", Bundle().apply {
                        putInt("bookId", bean.book_info.id)
                        putString("title", bean.book_info.name)
                        putSerializable(
                            "formType",
                            BookCommentActivity.FormType.IntroActivity_Seemore as Serializable
                        )
                    })
                }
            }

            BookSettingEvent.DOWNLOAD -> {
                // For novels the wait dialog is dismissed in both callbacks. For comics it is left
                // to BookSettingChapterDownloadTask, which does the same. The refresh below starts
                // at once and does not wait for the chapter list to arrive.
                waitDialog.show()
                if (isComic) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        BookSettingChapterDownloadTask(bean, this@GroupBookListActivity).run()
                    }
                } else {
                    // For novels, the chapter list is fetched first, and a download task is added
                    // only when that fetch succeeds.
                    NovelDownloadManager.getBookChapterList(bean.book_info, this@GroupBookListActivity, callback = { sources ->
                        waitDialog.dismiss()
                        val book = NovelDownloadManager.getBook(bean.book_info)
                        NovelDownloadManager.addTask(book, bean.book_info.id, sources)
                    }, errorCallback = { msg ->
                        waitDialog.dismiss()
                    })
                }
                // This reload starts at once, so it may show the rows before the download task has
                // been added.
                lifecycleScope.launch(Dispatchers.IO) {
                    refreshAdapter()
                }
            }

            // Both branches open the share dialog with a ConvertBook of the row and null as the
            // last argument.
            BookSettingEvent.SHARE -> {
                if (isComic) {
                    DialogUtils.showShareDialog(
                        supportFragmentManager,
                        ConvertBook(bean.comic_info),
                        null
                    )
                } else {
                    DialogUtils.showShareDialog(
                        supportFragmentManager,
                        ConvertBook(bean.book_info),
                        null
                    )
                }
            }

            // Clearing the cache needs confirmation, and the toast is shown as soon as OK is
            // tapped. For comics, this happens before the IO task finishes.
            BookSettingEvent.CLEAR -> {
                if (isComic) {
                    ConfirmDialog(
                        "确定要清除缓存",
                        "确定要清除《 ${bean.comic_info.name} 》的缓存数据?",
                        cancelCallback = {},
                        okCallback = {
                            lifecycleScope.launch(Dispatchers.IO) {
                                BookSettingClickTask(bean, this@GroupBookListActivity).run()

                            }
                            CompatUtil.showToast("已清除缓存")
                        }).show(
                        supportFragmentManager, "ConfirmDialog"
                    )
                } else {
                    ConfirmDialog(
                        "确定要清除缓存",
                        "确定要清除《 ${bean.book_info.name} 》的缓存数据?",
                        cancelCallback = {},
                        okCallback = {
                            try {
                                // A Book built only from the name is enough to locate the cache
                                // directory, so two books with the same name map to the same cache
                                // directory.
                                val book = Book(name = bean.book_info.name)
                                val bookCacheFile = BookHelp.getBookCacheFile(book)
                                // Only an existing directory is deleted. A missing path or a plain
                                // file is left as it is.
                                if (bookCacheFile.exists() && bookCacheFile.isDirectory) {
                                    FileUtils.deleteDirectory(File(bookCacheFile.path))
                                }
                            } catch (e: Exception) {
                                // a failed cache deletion is not reported
                            }
                            CompatUtil.showToast("已清除缓存")
                        }).show(
                        supportFragmentManager,
                        "ConfirmDialog"
                    )
                }

            }

            // Deleting needs confirmation. The title in the prompt comes from the info object that
            // matches the mode.
            BookSettingEvent.DELETE -> {

                ConfirmDialog(
                    "确定删除本书", "确定删除《${if (isComic) bean.comic_info.name else bean.book_info.name}》?", cancelCallback = {}, okCallback = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            BookSettingDeleteTask(this@GroupBookListActivity, bean).run()
                        }
                    }
                ).show(supportFragmentManager, "ConfirmDialog")
            }

            // Sends the single book id as a string under bookIds. The isComic flag is added only
            // for comics.
            BookSettingEvent.MOVE -> {
                if (isComic) {
                    ARouterUtil.startActivity("/activity/MovetoGroupActivity", Bundle().apply {
                        putString("bookIds", bean.comic_info.id.toString())
                        putBoolean("isComic", true)

                    })
                } else {
                    ARouterUtil.startActivity("/activity/MovetoGroupActivity", Bundle().apply {
                        putString("bookIds", bean.book_info.id.toString())
                    })
                }
            }

            else -> {}
        }
    }

    /**
     * Called by SjGroupEditDialog when rename is chosen.
     */
    override fun onGroupRename() {
        showGroupRenameDialog()
    }

    /**
     * Called by SjGroupEditDialog when delete is chosen; the group is dissolved only after the
     * confirm dialog.
     */
    override fun onGroupDelete() {
        showDeleteGroupDialog()
    }
}
