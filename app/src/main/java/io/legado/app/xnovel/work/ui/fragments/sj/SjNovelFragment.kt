/*
 * Shows the novel bookshelf. It builds a list of group cells and book cells from the local book
 * tables, filters and sorts that list using modes held in SjNovelDataManager, and hands the same
 * sorted list to either a list adapter or a grid adapter, depending on the list mode. Loading runs
 * on the IO dispatcher and switches to the main thread only to replace adapter data and to show or
 * hide the loading, footer and empty views. Bus events, dialog callbacks and item clicks all lead
 * back into refreshAdapter or into navigation by route path. Edit mode is marked by the visible
 * control bar, which also blocks normal item clicks until onSjEditComplete hides it.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.util.Consumer
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.data.utils.LitePalTransferRoomUtils
import io.legado.app.databinding.FragmentSjNovelBinding
import io.legado.app.help.BookHelp
import io.legado.app.utils.getCompatDrawable
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.adapters.SJListAdapter
import io.legado.app.xnovel.work.adapters.ShujiaGridAdapter
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.dbtables.TBNovelBook
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.BookDownLoadStatus
import io.legado.app.xnovel.work.manager.NovelDownloadManager
import io.legado.app.xnovel.work.manager.SjNovelDataManager
import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.manager.SpBookStatusManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.BookCommentActivity
import io.legado.app.xnovel.work.ui.dialogs.BookSettingDialog
import io.legado.app.xnovel.work.ui.dialogs.BookSettingEvent
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjFilterDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjMenuDialog
import io.legado.app.xnovel.work.ui.dialogs.sj.SjMenuEvent
import io.legado.app.xnovel.work.ui.dialogs.sj.SjSortDialog
import io.legado.app.xnovel.work.ui.kts.removeRecyclerViewDecorations
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.lang3.StringUtils

/**
 * 书架小说
 */
class SjNovelFragment: CoreBaseFragment<FragmentSjNovelBinding>(), SjFilterDialog.CallBack, SjMenuDialog.CallBack, SjSortDialog.CallBack,
    BookSettingDialog.CallBack {

    /**
     * Set in onAttach from the parent fragment, or else from the host context. It stays null when
     * neither implements CallBack, because runCatching swallows the failed cast, so every use goes
     * through ?.
     */
    private var callBack: CallBack? = null

    /**
     * Starts false so the first onResume after creation skips a second load, since initView
     * already loads the shelf. Every later resume refreshes.
     */
    private var isOnResumeRefreshAdapter = false  //onResume是否刷新列表
    /**
     * Both adapters receive the same sorted list in refreshAdapter, so switching between list and
     * grid only rebinds the RecyclerView and needs no reload.
     */
    var listAdapter = SJListAdapter(arrayListOf())
    var gridListAdapter = ShujiaGridAdapter(ArrayList())
    /**
     * Starts with 3 columns. setListAdapter rewrites the span count to 3 or 4 on each mode change.
     */
    val gridLayoutManager = GridLayoutManager(activity, 3)
    val linearLayoutManager = LinearLayoutManager(activity)
    override fun onResume() {
        super.onResume()
        if(isOnResumeRefreshAdapter){
           // The refresh runs on IO. refreshAdapter posts its view changes back to Main itself.
           lifecycleScope.launch(Dispatchers.IO) { refreshAdapter() }
        }
        isOnResumeRefreshAdapter = true
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            // The parent fragment wins over the activity when this fragment is nested.
            callBack = if(parentFragment != null){
                parentFragment as CallBack
            }else{
                context as CallBack
            }
        }
    }
    override fun initBinding(): FragmentSjNovelBinding {
        return FragmentSjNovelBinding.inflate(layoutInflater)
    }
    override fun initView() {
        // setListAdapter must run before loadSjNovelData, so that refreshAdapter finds an adapter
        // bound when it counts rows for the empty view.
        initEventObserver()
        setOnClickListener()
        setListAdapter()
        binding?.let{
            val sjTop = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_SJ_TOP)
            // The top ad banner is hidden when the ad list for this position is empty.
            if(sjTop.size > 0){
                it.advSj.loadData(sjTop)
            }else{
                it.advSj.gone()
            }
            // If configSomeModel is null, the footer text is set to null.
            it.tvSjFooter.text = CoreAppConfig.configSomeModel?.brand_word
        }
        loadSjNovelData()
    }

    private fun initEventObserver(){
        // Each handler below, except the download-progress one, hands its work to an IO coroutine
        // tied to this fragment's lifecycle.
        observeEvent<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL") { book ->
            lifecycleScope.launch (Dispatchers.IO) {
                refreshAdapterAndSyncUploadAfterEvent(this@SjNovelFragment)
            }
        }
        observeEvent<NovelBook>("EVENT_SHUJIA_REMOVE_SUCCESSFUL") { book ->
            lifecycleScope.launch (Dispatchers.IO) {
                refreshAdapterAndSyncUploadAfterSync(this@SjNovelFragment)
            }
        }
        observeEvent<Boolean>("EVENT_MOVE_TO_GROUP_SUCCESSFUL") { book ->
            onSjNovelEditComplete()
            lifecycleScope.launch (Dispatchers.IO) {
                refreshAdapterAfterEvent(this@SjNovelFragment)
            }
        }
        observeEvent<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER") { it ->
            lifecycleScope.launch (Dispatchers.IO) {
                refreshAdapterForcedAfterEvent(this@SjNovelFragment)
            }
        }
        observeEvent<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD") { it ->
            lifecycleScope.launch (Dispatchers.IO) {
                refreshAdapterAndSyncUpload()
            }
        }
        observeEvent<Boolean>("EXIT_LOGIN_BEFORE") { it ->
            lifecycleScope.launch(Dispatchers.IO) {
                syncUploadNovelAfterEvent()
            }
        }
        observeEvent<BookDownLoadStatus>("BOOK_DOWNLOAD_PROGRESS") { it ->
            if (SjNovelDataManager.sjListMode != SjListMode.LIST && SjNovelDataManager.sjListMode != SjListMode.LIST_SMALL) {
                gridListAdapter.data.forEachIndexed { index, sjBean ->
                        if (sjBean is SJBeanDefault) {
                            // Rows are matched by book name, so every shelf row whose name equals
                            // the downloading book's name is redrawn.
                            if (it.book.name == sjBean.book_info.name) {
                                gridListAdapter.notifyItemChanged(index)
                            }
                        }
                    }
            } else {
                listAdapter.data.forEachIndexed { index, sjBean ->
                        if (sjBean is SJBeanDefault) {
                            if (it.book.name == sjBean.book_info.name) {
                                listAdapter.notifyItemChanged(index)
                            }
                        }
                    }
            }
        }
    }

    private fun setOnClickListener(){
        binding?.let{ binding ->
            //下拉刷新
            binding.srlSjNovel.setOnRefreshListener {   //刷新监听
                lifecycleScope.launch (Dispatchers.IO) {
                    // The refresh layout handle is passed along so the helper can end the
                    // pull-to-refresh animation.
                    loadSjNovelDataAndFinishRefresh(this,it)
                }
            }
            //全选待整理书籍
            binding.cbSjNovelSelectedAll.setOnCheckedChangeListener { p0, p1 ->
                listAdapter.data.forEach {
                    if(it is SJBeanDefault){
                        // The flags are written only on listAdapter's beans. Both adapters are
                        // notified because both were filled from the same sortList.
                        it.adapter_selected = p0.isChecked
                    }
                }
                listAdapter.notifyDataSetChanged()
                gridListAdapter.notifyDataSetChanged()
            }
            //删除
            binding.tvSjNovelDelete.setOnClickListener {
                val title: String = resources.getString(R.string.draw)
                val content: String = resources.getString(R.string.sure_del)
                // The first Consumer is the cancel action and does nothing. The second collects
                // the selected books when confirmed.
                val dialog = ConfirmDialog(title, content, "取消", "确定", Consumer{

                }, Consumer {
                    val list = listAdapter.data.filterIsInstance<SJBeanDefault>().filter { (it).adapter_selected == true }
                        .map { (it).book_info }
                    // With nothing selected, a toast is shown and no delete coroutine is launched.
                    if(list.isEmpty()){
                        CompatUtil.showToast("请选择书籍")
                        return@Consumer
                    }
                    lifecycleScope.launch (Dispatchers.IO) {
                        deleteBooksAndRefresh(list)
                     }
                })
                dialog.show(childFragmentManager, "ConfirmDialog")
            }
            //移动分组
            binding.tvSjNovelMovegroup.setOnClickListener {
                val list = listAdapter.data.filterIsInstance<SJBeanDefault>().filter { (it).adapter_selected == true }
                    .map { (it).book_info.id }
                if(list.isEmpty()){
                    CompatUtil.showToast("请选择书籍")
                    return@setOnClickListener
                }
                val bundle  = Bundle()
                // The selected ids are joined with commas, for example ids 3 and 7 become "3,7".
                bundle.putString("bookIds",StringUtils.join(list.toTypedArray(), ","))
                ARouterUtil.startActivity("/activity/MovetoGroupActivity",bundle)
            }
            listAdapter.setOnItemClickListener { adapter, view, position ->
                itemClick(adapter, position)
            }
            gridListAdapter.setOnItemClickListener { adapter, view, position ->
                itemClick(adapter, position)
            }
            listAdapter.setOnItemChildClickListener { adapter, view, position ->
                itemChildClick(adapter, position, view)
            }
            gridListAdapter.setOnItemChildClickListener { adapter, view, position ->
                itemChildClick(adapter, position, view)
            }
            // Long press is wired only on the grid. List rows open the same dialog through their
            // option_more child view.
            gridListAdapter.setOnItemLongClickListener { adapter, view, position ->
                val item = adapter.data[position]
                if (item is SJBeanDefault) {
                    showBookSettingDialog(item)
                }
                true
            }
            binding.llSjEmpty.tvGotobookshop.setOnClickListener {
                // Posts tab index 1 on the main tab switch channel.
                LiveEventBus.get<Int>("MAIN_TAB_SWITCH").post(1)
            }
        }
    }

    private fun setListAdapter() {
        binding?.let { binding ->
            binding.rvSjNovel.removeRecyclerViewDecorations()
            val sjListMode = SjNovelDataManager.sjListMode
            if (sjListMode == SjListMode.GIRD || sjListMode == SjListMode.GIRD_SMALL) {
                binding.rvSjNovel.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL).apply {
                    getCompatDrawable(R.drawable.ic_sj_list_divider)?.let {
                        setDrawable(it)
                    }
                })
                // GIRD gives 3 columns and GIRD_SMALL gives 4.
                gridLayoutManager.spanCount = if (sjListMode == SjListMode.GIRD) 3 else 4
                binding.rvSjNovel.layoutManager = gridLayoutManager
                binding.rvSjNovel.adapter = gridListAdapter
            } else if (sjListMode == SjListMode.LIST || sjListMode == SjListMode.LIST_SMALL) {
                binding.rvSjNovel.setRecyclerviewDecorations()
                binding.rvSjNovel.layoutManager = linearLayoutManager
                // The list adapter is told which of the two list modes is active before it is
                // bound.
                listAdapter.updateListMode(sjListMode)
                binding.rvSjNovel.adapter = listAdapter
            }
            val itemAnimator: SimpleItemAnimator = binding.rvSjNovel.itemAnimator as SimpleItemAnimator
            // Change animations are turned off, so the frequent notifyItemChanged calls from
            // download progress redraw rows without a cross-fade. The cast relies on the
            // RecyclerView's animator being a SimpleItemAnimator.
            itemAnimator.supportsChangeAnimations = false
        }
    }

    private fun itemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int, view: View) {
        val item = adapter.data[position]
        if (item is SJBeanDefault) {
            when(view.id)
            {
                //编辑模式勾选按钮
                R.id.option_checkbox -> {
                    item.adapter_selected = !item.adapter_selected
                    // The row index is looked up again from the bean, rather than reusing
                    // position.
                    adapter.notifyItemChanged(adapter.data.indexOf(item))
                }
                //弹出更多操作
                R.id.option_more -> {
                    showBookSettingDialog(item)
                }
            }
        } else if (item is SJBeanGroup) {
            // A child click on a group cell opens the group list without a group_name, unlike
            // itemClick.
            val bundle  = Bundle()
            bundle.putLong("group_id",item.group_id)
            bundle.putBoolean("isComic",false)
            ARouterUtil.startActivity("/activity/GroupBookListActivity",bundle)
        }
    }

    private fun itemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        // While the edit control bar is visible, taps are ignored, so selecting books does not
        // open them.
        if(binding?.llSjNovelControl?.isVisible == true){
            return
        }
        val item = adapter.data[position]
        if (item is SJBeanDefault) {
            val sjbd = listAdapter.data[position] as SJBeanDefault
            // The read time is updated before opening, so the READ sort order moves this book up
            // on the next refresh.
            TBNovelBookUtil.refreshReadTime(sjbd.book_info.id)
            // The book opens straight to a chapter when a saved book status exists or when it is a
            // local file. Otherwise the host is asked to pick a source.
            if (SpBookStatusManager.hasBookStatus(sjbd.book_info.id) || sjbd.book_info.is_local_file)
            {
                lifecycleScope.launch (Dispatchers.IO) {
                    itemClickOpenChapter(sjbd)
                }
            } else {
                callBack?.onSjNovelSourceSelect(sjbd.book_info)
            }
        } else if (item is SJBeanGroup) {
            val bundle  = Bundle()
            bundle.putLong("group_id",item.group_id)
            bundle.putBoolean("isComic",false)
            bundle.putString("group_name",item.group_name)
            ARouterUtil.startActivity("/activity/GroupBookListActivity",bundle)
        }
    }

    /**
     * 刷新书架
     */
    internal suspend fun refreshAdapter(isRefresh:Boolean = false) = kotlin.runCatching {
        // The whole body runs inside runCatching, so any exception, including one from buildBeans
        // or the database, ends this refresh silently and leaves the current adapter data shown.
        val adapterInitialList = ArrayList<SJBean>(arrayListOf())

        if(SjNovelDataManager.sjFilterMode === SjFilterMode.ALL){
            val adapterFullList = ArrayList<SJBean>(arrayListOf())
            var group_books = BookCaseUtils.getAllGroupBook(0)
            // When no groups are found, a one-time transfer from LitePal into Room is run and the
            // groups are read again.
            if(group_books.isEmpty())
            {
                LitePalTransferRoomUtils.onTBGroupLitePalTransferRoom()
                group_books = BookCaseUtils.getAllGroupBook(0)
            }
            for(bcgroup in group_books)
            {
                // Groups whose bookType is 1 are skipped, so they never appear on this shelf.
                if (bcgroup.bookType == 1) {
                    continue
                }
                val list = TBNovelBookUtil.findGroupListByGroupId(bcgroup.groupId)
                var lastReadTime = 0L
                // The group takes the newest member read time. For member times 100, 250 and 180,
                // lastReadTime is 250. An empty group stays at 0.
                list.forEach {
                    if(it.last_read_time >= lastReadTime)
                        lastReadTime = it.last_read_time
                }
                val sjbg = SJBeanGroup()
                // cellItemType 1 marks a group cell. buildBeans uses 0 for book cells.
                sjbg.cellItemType = 1
                sjbg.group_name = bcgroup.groupName
                sjbg.group_id = bcgroup.groupId
                sjbg.list = list
                sjbg.last_read_time = lastReadTime
                adapterFullList.add(sjbg)
            }
            adapterInitialList.addAll(adapterFullList)
       }
        //未分组记录
        val adapterFullList = adapterInitialList.apply {
            // In ALL mode only ungrouped books are added, because grouped ones are already shown
            // inside their group cells. Every other filter searches all books, grouped or not, and
            // shows no group cells.
            val bookList = if(SjNovelDataManager.sjFilterMode === SjFilterMode.ALL){
                buildBeans(TBNovelBookUtil.selectNoGroupListWithOrder())
            }else{
                //所有书籍(含未分组)
                val books = TBNovelBookUtil.findAll().filter {
                    // Malformed JSON falls back to an empty NovelBook, so the row is still
                    // filtered instead of aborting the refresh.
                    val novelBook = runCatching { Gson().fromJson((it).book_json, NovelBook::class.java) }.getOrElse { NovelBook() }
                    when(SjNovelDataManager.sjFilterMode){
                        SjFilterMode.Unread -> (it).last_read_chapter_id == 0
                        SjFilterMode.Reading -> (it).last_read_chapter_id > 0 && ((it).last_read_chapter_id != (it).last_chapter_id)
                        SjFilterMode.Update -> novelBook.local_is_update_chapter
                        // Example: chapter_num 120 with last_read_chapter_index 119 gives 120 -
                        // 119 - 1 = 0, so the book counts as finished.
                        SjFilterMode.Finish -> novelBook.chapter_num - (it).last_read_chapter_index - 1 <= 0 //本地章节已全部读完
                        else -> true
                    }
                }
                buildBeans(books)
            }
            bookList.asReversed()
            addAll(bookList)
        }
        // The final order comes from sortSjList, with pinned items first.
        val sortList = sortSjList(adapterFullList)
        var isUpdate = false
        runCatching {
            // The data is replaced only when the size differs, any item fails isSameData against
            // the current listAdapter row, isRefresh is true, or the comparison throws. Five
            // unchanged items in the same order skip replaceData and avoid a full redraw.
            if(sortList.size == listAdapter.data.size){
                for ((index, value) in sortList.withIndex()) {
                    if (!value.isSameData(listAdapter.data[index]) || isRefresh == true) {
                        isUpdate = true
                        break
                    }
                }
            } else {
                isUpdate = true
            }
        }.onFailure {
            isUpdate = true
        }
        // Adapter and view updates must run on Main, while the list above was built on IO.
        withContext(Dispatchers.Main){
            binding?.apply {
                if(isUpdate){
                    listAdapter.replaceData(sortList)
                    gridListAdapter.replaceData(sortList)
                }
                pbSjNovelLoading.gone()
                // The count comes from whichever adapter is bound, so the empty view follows the
                // current mode.
                if(getRecyclerViewSize() > 0){
                    tvSjFooter.visible()
                    llSjEmpty.root.gone()
                }else{
                    tvSjFooter.gone()
                    llSjEmpty.root.visible()
                }
            }
        }
    }

    /**
     * Turns each stored row into a book cell. A null JSON result becomes an empty NovelBook, but
     * malformed JSON throws here, and that ends the calling refreshAdapter through its
     * runCatching.
     */
    private suspend fun buildBeans(callBack: List<TBNovelBook>): ArrayList<SJBean> {
        val retList = ArrayList<SJBean>(arrayListOf())
        callBack.forEach {
            val novelBook = Gson().fromJson((it).book_json, NovelBook::class.java)  ?: NovelBook()
            val sjbd = SJBeanDefault()
            sjbd.cellItemType = 0
            sjbd.book_info = novelBook
            // A book is pinned only when top equals 1.
            sjbd.is_top = (it).top == 1
            sjbd.last_read_time = (it).last_read_time
            // The update-time sort uses the book's mtime.
            sjbd.last_update_time = sjbd.book_info.mtime
            sjbd.unreadChapterNum = getUnreadChapterNum(novelBook)
            retList.add(sjbd)
        }
        return retList
    }
    /**
     * 更新书架
     */
    fun loadSjNovelData() {
        // Fire-and-forget entry point that runs the suspend loader on IO, bound to this fragment's
        // lifecycle.
        lifecycleScope.launch (Dispatchers.IO) {
            loadSjNovelData(this@launch)
        }
     }

    suspend fun loadSjNovelData(scope: CoroutineScope) {
        // Local data is shown first, before any network sync, so the shelf is not blank while
        // syncing.
        refreshAdapter()
        // Server sync runs only for logged-in users. Guests see local books only.
        if(UserCenterManager.isLogin()){
            //从服务器获取收藏的小说
            SjSyncManager.syncDownloadNovel()
            // The async result is never awaited, so the following refresh may run before
            // loadSyncUploadNovel finishes.
            scope.async { loadSyncUploadNovel() }
        }
        // A second refresh shows the books pulled from the server.
        refreshAdapter()
        //获取未读章节
        SjSyncManager.syncUpdateNovels(scope)
        // A third refresh shows the results of the update check.
        refreshAdapter()
    }

    private fun sort(list: MutableList<SJBean>) {
        // Both branches sort newest first. Read times 300, 100 and 200 become 300, 200, 100. The
        // sort is stable, so equal times keep their incoming order.
        if (SjNovelDataManager.sjSortMode == SjSortMode.READ) {
            list.sortWith { p0, p1 ->
                p1.last_read_time.compareTo(p0.last_read_time)
            }
        } else {
            list.sortWith() { p0, p1 ->
                p1.last_update_time.compareTo(p0.last_update_time)
            }
        }
    }

    private fun sortSjList(adapterFullList:List<SJBean>): List<SJBean>
    {
        // Pinned and unpinned items are sorted separately, so an old pinned book still comes
        // before every unpinned one.
        val retList = ArrayList<SJBean>(arrayListOf())
        //取置顶项重新排序
        var topList:ArrayList<SJBean> = arrayListOf()
        var bottomList:ArrayList<SJBean> = arrayListOf()
        adapterFullList.forEach {
            if(it.is_top)
                topList.add(it)
            else
                bottomList.add(it)
        }
        sort(topList)
        sort(bottomList)
        retList.addAll(topList)
        retList.addAll(bottomList)
        return retList
    }

    /**
     * 获取本地未读章节数
     */
    private suspend fun getUnreadChapterNum(entry: NovelBook): Int{
        // The unread count is the number of chapters stored in the chapter table under the book's
        // saved URL, minus the read index, minus 1. With 50 chapters and index 9 it is 40. A
        // missing table row means index 0, and with no stored chapters the result is -1.
        val bookUrl = SpBookStatusManager.getBookUrl((entry).id)
        val totalNum = appDb.bookChapterDao.getChapterCount(bookUrl)
        val book = TBNovelBookUtil.findItem(entry.id)
        val currChapIndex = book?.last_read_chapter_index ?: 0
        return totalNum - currChapIndex - 1
    }

    suspend fun refreshAdapterAndSyncUpload(){
        // The local list is refreshed before the automatic upload starts.
        refreshAdapter()
        SjSyncManager.syncUploadNovelAuto()
    }

    /**
     * 显示更多操作弹窗
     */
    private fun showBookSettingDialog(it: SJBeanDefault) {
        // The tag lookup stops repeated taps from stacking several settings dialogs.
        if (childFragmentManager.findFragmentByTag(BookSettingDialog::class.simpleName) == null) {
            val fragment = BookSettingDialog(false)
            val arg = Bundle()
            // The bean travels to the dialog as JSON, under the simple class name of
            // SJBeanDefault.
            arg.putString(SJBeanDefault::class.simpleName, Gson().toJson(it))
            fragment.arguments = arg
            fragment.show(childFragmentManager, BookSettingDialog::class.simpleName)
        }
    }

    private fun getRecyclerViewSize(): Int {
        binding?.let { binding ->
            val adapter: BaseMultiDelegateQuickAdapter<*> = binding.rvSjNovel.adapter as BaseMultiDelegateQuickAdapter<*>
            return adapter.data.size
        }
        return 0
    }

    /**
     * 书架编辑完成
     */
    fun onSjNovelEditComplete() {

        // Local edit state is reset before the host is told, so the host sees the shelf already
        // out of edit mode.
        onSjEditComplete()
        callBack?.onSjNovelEditComplete()
    }
    fun onSjEditComplete() {
        binding?.let { binding ->
            val llControl = binding.llSjNovelControl
            // Does nothing unless edit mode is active, that is, unless the control bar is visible.
            if (llControl.isVisible) {
                // Unchecking select all fires its change listener, which clears the selection
                // flags on listAdapter's beans. The loop below clears them again and returns each
                // bean to mode 0.
                binding.cbSjNovelSelectedAll.isChecked = false
                llControl.gone()
                binding.rvSjNovel.adapter?.let {
                    (it as BaseMultiDelegateQuickAdapter<*>).data.forEach { bean ->
                        if (bean is SJBeanDefault) {
                            bean.adapter_selected = false
                            bean.adapter_mode = 0
                        }
                    }
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 实现已读未读等回调
     */
    override fun onSjFilterSelect(mode: SjFilterMode) {
        // The new mode is stored globally first, and refreshAdapter reads it from
        // SjNovelDataManager.
        SjNovelDataManager.sjFilterMode = mode
        lifecycleScope.launch(Dispatchers.IO) {
            refreshAdapter()
        }
    }

    /**
     * 实现更多操作回调
     */
    override fun onSjSortSelect(mode: SjSortMode) {
        // Same flow as the filter callback: store the sort mode, then rebuild on IO.
        SjNovelDataManager.sjSortMode = mode
        lifecycleScope.launch(Dispatchers.IO) {
            refreshAdapter()
        }
    }

    /**
     * 实现书架小说更多操作回调
     */
    override fun onBookSettingClick(event: BookSettingEvent, bean: SJBeanDefault) {
        when (event) {
            BookSettingEvent.INFO -> {
                val bundle = Bundle()
                bundle.putInt("bookId", bean.book_info.id)
                // The book is passed both as its id and as a serialized ConvertBook.
                bundle.putSerializable("origin_Book", ConvertBook(bean.book_info) as Serializable)
                ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
            }
            //置顶
            BookSettingEvent.TOP -> {
                lifecycleScope.launch (Dispatchers.IO) {
                    toggleBookTopAndRefresh(bean)
                }
            }
            //查看目录
            BookSettingEvent.DIR -> {
                val bundle = Bundle()
                bundle.putSerializable("convertBook", ConvertBook(bean.book_info) as Serializable)
                ARouterUtil.startActivity("/activity/ChapterListActivity", bundle)
            }
            //看评论
            BookSettingEvent.COMMENT -> {
                val bundle = Bundle()
                bundle.putInt("bookId", bean.book_info.id)
                bundle.putString("title", bean.book_info.name)
                bundle.putSerializable("formType", BookCommentActivity.FormType.IntroActivity_Seemore)
                ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
            }
            //一键缓存
            BookSettingEvent.DOWNLOAD -> {
                // The list is redrawn before the chapter list is fetched.
                binding?.let { binding -> binding.rvSjNovel.adapter?.notifyDataSetChanged() }
                val dialog = WaitDialog()
                dialog.show(childFragmentManager, "WaitDialog")
                // The wait dialog is dismissed on both the success path and the error path. Only
                // success queues a download task, with the fetched chapters.
                NovelDownloadManager.getBookChapterList(bean.book_info, viewLifecycleOwner, { chapterList ->
                    dialog.dismiss()
                    val book = NovelDownloadManager.getBook(bean.book_info)
                    NovelDownloadManager.addTask(book, bean.book_info.id, chapterList)
                }, { errorMsg ->
                    dialog.dismiss()
                })
            }
            //分享给好友
            BookSettingEvent.SHARE -> {
                DialogUtils.showShareDialog(childFragmentManager, ConvertBook(bean.book_info), null)
            }
            //清除缓存
            BookSettingEvent.CLEAR -> {
                val dialog = ConfirmDialog("确定要清除缓存", "确定要清除《 ${bean.book_info.name} 》的缓存数据?", "取消", "确定", Consumer{

                }, Consumer{
                    try {
                        // A Book with only its name set is used to find the cache folder, so the
                        // cache path depends only on the book name.
                        val book = Book(name = bean.book_info.name)
                        val file: File = BookHelp.getBookCacheFile(book)
                        // Only an existing directory is deleted. Any exception is swallowed, and
                        // the toast is shown either way.
                        if ((file.exists()) && (file.isDirectory())) {
                            FileUtils.deleteDirectory(File(file.path))
                        }
                    }
                    catch (e: Exception)
                    {}
                    CompatUtil.showToast("已清除缓存")
                })
                dialog.show(childFragmentManager, "ConfirmDialog")
            }
            //删除
            BookSettingEvent.DELETE -> {
                val dialog = ConfirmDialog("确定删除本书", "确定删除《" + bean.book_info.name + "》?", "取消", "确定", Consumer{
                }, Consumer {
                    // Deletion runs on IO only after the user confirms.
                    lifecycleScope.launch (Dispatchers.IO) {
                        deleteBookAndRefresh(bean)
                    }
                })
                dialog.show(childFragmentManager, "ConfirmDialog")
            }
            //移动分组
            BookSettingEvent.MOVE -> {
                val bundle  = Bundle()
                bundle.putBoolean("isComic",false)
                // A single id is passed in the same comma-joined bookIds format used for
                // multi-selection.
                bundle.putString("bookIds","${bean.book_info.id}")
                ARouterUtil.startActivity("/activity/MovetoGroupActivity",bundle)
            }
            else -> { }
        }
    }

    override fun onSjMenuEventClick(event: SjMenuEvent) {
        when (event) {
            SjMenuEvent.EDIT -> {
                binding?.let { binding ->
                    if (getRecyclerViewSize() == 0) {
                        CompatUtil.showToast("您没有需要整理的书籍哦")
                        onSjNovelEditComplete()
                    } else {
                        listAdapter.data.forEach {
                            if (it is SJBeanDefault) {
                                // Mode 1 is set only on listAdapter's beans. The bound adapter is
                                // then notified, and the visible control bar turns normal taps
                                // off.
                                it.adapter_mode = 1
                            }
                        }
                        binding.rvSjNovel.adapter?.notifyDataSetChanged()
                        binding.llSjNovelControl.visible()
                    }
                }
            }
            SjMenuEvent.SORT -> {
                val dialog = SjSortDialog()
                dialog.show(childFragmentManager, "SjSortDialog")
            }
            SjMenuEvent.GRID_NORMAL -> {
                // Each layout choice stores the mode and then rebinds on Main. The adapters
                // already hold the list, so nothing is reloaded.
                SjNovelDataManager.sjListMode = SjListMode.GIRD
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }

            }
            SjMenuEvent.GRID_SMALL -> {
                SjNovelDataManager.sjListMode = SjListMode.GIRD_SMALL
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.LIST_NORMAL -> {
                SjNovelDataManager.sjListMode = SjListMode.LIST
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.LIST_SMALL -> {
                SjNovelDataManager.sjListMode = SjListMode.LIST_SMALL
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.IMPORT_LOCAL -> {
                // Local file import opens its own activity.
                ARouterUtil.startActivity("/activity/ImportLocalFileActivity")
            }
            else -> {}
        }
    }

    /**
     * Implemented by the parent fragment or the activity. It reports the end of edit mode and asks
     * the host to choose a source for a book that has no saved status.
     */
    interface CallBack{
        fun onSjNovelEditComplete()
        fun onSjNovelSourceSelect(novelBook: NovelBook)
    }
}
