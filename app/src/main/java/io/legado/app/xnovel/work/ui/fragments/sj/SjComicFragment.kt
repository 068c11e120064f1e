/*
 * Shows the user's comic shelf: it builds one list of group cards and single comics from
 * BookCaseUtils, sorts it, and puts the same beans into both a list adapter and a grid adapter.
 * Only one adapter is attached to the RecyclerView at a time, chosen by
 * SjComicDataManager.sjListMode. Loading, syncing and rebuilding run in lifecycleScope coroutines
 * on the IO dispatcher, and refreshAdapter switches to Main only to replace data and toggle the
 * footer and empty views. Menu, filter, sort and book-setting dialogs report back through the
 * implemented CallBack methods, and LiveEventBus events feed in results from other screens. Edit
 * mode is kept as flags on each SJBeanDefault plus the visibility of the control bar.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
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
import io.legado.app.App
import io.legado.app.R
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.databinding.FragmentSjComicBinding
import io.legado.app.utils.getCompatDrawable
import io.legado.app.utils.gone
import io.legado.app.utils.observeEvent
import io.legado.app.utils.observeEventSticky
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.adapter.BaseMultiDelegateQuickAdapter
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.adapters.SJListComicAdapter
import io.legado.app.xnovel.work.adapters.ShujiaGridComicAdapter
import io.legado.app.xnovel.work.api.resp.ComicBook
import io.legado.app.xnovel.work.api.resp.SJBean
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.bean.SjFilterMode
import io.legado.app.xnovel.work.bean.SjListMode
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.SjComicDataManager
import io.legado.app.xnovel.work.manager.SjSyncManager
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
import io.legado.app.xnovel.work.utils.cancelIfActive
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils

/**
 * Implements the callbacks of the filter, menu, sort and book-setting dialogs, so the dialogs
 * reach this fragment as their host.
 */
class SjComicFragment : CoreBaseFragment<FragmentSjComicBinding>() , SjFilterDialog.CallBack, SjMenuDialog.CallBack, SjSortDialog.CallBack, BookSettingDialog.CallBack {

    /**
     * Set in onAttach, and stays null if neither the parent fragment nor the host context
     * implements CallBack.
     */
    private var callBack: CallBack? = null
    /**
     * Download coroutines keyed by the value of COMIC_BOOK_DOWNLOAD_START;
     * COMIC_BOOK_DOWNLOAD_CANCEL removes one key, and a start value of -1 cancels and clears all
     * of them.
     */
    private val downloadJobs = mutableMapOf<Int, Job>()
    /**
     * False until the first onResume, so the first resume does not rebuild the list that initView
     * is already loading; every later resume rebuilds it.
     */
    private var  isOnResumeRefreshAdapter = false

    /**
     * Both adapters are filled from the same sorted list, so an index means the same item in
     * either one, and both hold the same bean instances.
     */
    var listComicAdapter = SJListComicAdapter(mutableListOf())
    var gridComicListAdapter = ShujiaGridComicAdapter(mutableListOf())
    /**
     * The span count set here is replaced in setListAdapter: 3 for GIRD and 4 for GIRD_SMALL.
     */
    val gridLayoutManager = GridLayoutManager(activity, 3)
    val linearLayoutManager = LinearLayoutManager(activity)

    override fun onResume() {
        super.onResume()
        if(isOnResumeRefreshAdapter) {
            lifecycleScope.launch(Dispatchers.IO) {
                refreshAdapter()
            }
        }
        // Set after the check, so only resumes after the first one trigger refreshAdapter.
        isOnResumeRefreshAdapter = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            // The parent fragment wins. If a parent exists but does not implement CallBack, the
            // cast throws inside runCatching, callBack stays null and the context is never tried.
            callBack = parentFragment?.let { it as CallBack } ?: context as CallBack
        }
    }

    override fun initBinding(): FragmentSjComicBinding {
        return FragmentSjComicBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initEventObserver()
        setOnClickListener()
        // The adapter is attached before loadSjComicData, so recyclerViewSize has an adapter to
        // read when the first refresh finishes.
        setListAdapter()
        binding?.apply {
            val bookAdData = AdManager.getAdItemList(AdManager.BOOK_AD_POSITION_SJ_TOP)
            // With no ad items for the top position the banner is hidden instead of being loaded
            // empty.
            if(bookAdData.size > 0) {
                advSj.loadData(bookAdData)
            } else {
                advSj.gone()
            }
            tvSjFooter.text = CoreAppConfig.configSomeModel?.brand_word
        }

        loadSjComicData()
    }

    /**
     * Entry point that callers can use without a coroutine. The IO job belongs to lifecycleScope
     * and is cancelled with the fragment.
     */
    fun loadSjComicData() {
        Log.e("loadSjComicData","loadSjComicData====")
        lifecycleScope.launch(Dispatchers.IO) {
            loadSjComicData(this)
        }
    }

    /**
     * Refreshes the list up to three times: first from local data so the shelf shows at once, then
     * after the login-only download sync, then after syncUpdateComics. Each refresh replaces
     * adapter data only if the list has changed.
     */
    internal suspend fun loadSjComicData(scope: CoroutineScope) {
        //先进行本地数据加载
        refreshAdapter()
        if (UserCenterManager.isLogin()) {
            //同步书架下载书籍
            SjSyncManager.syncDownloadComic()
            //本地自动下载
            scope.async {
                syncUploadComicAuto()
            }
        }
        refreshAdapter()
        SjSyncManager.syncUpdateComics(scope)
        refreshAdapter()
    }


    /**
     * The whole rebuild is wrapped in runCatching, so a failure in storage access or view access
     * ends up in the returned Result, which the callers here ignore.
     */
    internal suspend fun refreshAdapter(isRefresh: Boolean = false) = runCatching {
        val adapterFullList: MutableList<SJBean> = mutableListOf()

        // Group cards appear only under the ALL filter; any other filter shows a flat list of
        // comics.
        if (SjComicDataManager.sjFilterMode == SjFilterMode.ALL) {
            // A copy of the still empty result list, so it starts with no items.
            val groupList = adapterFullList.toMutableList()
            val list = BookCaseUtils.getAllGroupBook(1)
            list.forEach {
                val imgUrls = mutableListOf<String?>()
                val comicGroupList = BookCaseUtils.getComicBookShelfGroupListByGroupId(it.groupId)
                comicGroupList.forEach {
                    // One icon entry per group member. A null member adds a null URL, which keeps
                    // comicUrls aligned by index with comicList.
                    imgUrls.add(it?.let { entity -> BookCaseUtils.getComicBookInfoIcon(entity.bookId)  })
                }
                // Only groups whose bookType is 1 become SJBeanGroup cards.
                if(it.bookType == 1) {
                    var last_read_time = 0L
                    comicGroupList.forEach {entity->
                        entity?.apply {
                            // The card's read time is the latest member read time, used by the
                            // READ sort. For members at 100, 250 and 180 it becomes 250; an empty
                            // group keeps 0.
                            if(lastReadTime >= last_read_time) {
                                last_read_time = lastReadTime
                            }
                        }
                    }
                    groupList.add(SJBeanGroup().apply {
                        cellItemType = 1
                        group_name = it.groupName
                        group_id = it.groupId.toLong()
                        comicList = comicGroupList
                        comicUrls = imgUrls
                        this.last_read_time = last_read_time
                    }
                    )
                }
            }
            adapterFullList.addAll(groupList)
        }
        // Under ALL, only books outside any group are listed here, because grouped books are
        // already shown through their cards.
        val noGroupList = if (SjComicDataManager.sjFilterMode == SjFilterMode.ALL) {
            BookCaseUtils.selectNoGroupListWithOrder()
        } else {
            BookCaseUtils.getComicBookShelfEntityList()
        }
        noGroupList.asReversed()
        adapterFullList.addAll(noGroupList)

        // The final order comes only from sortSjList: pinned items first, then by the chosen sort
        // mode.
        val newSjList = sortSjList(adapterFullList)

        // Decides whether to replace adapter data. It is true when the sizes differ, when any item
        // at the same index fails isSameData, when isRefresh is set and the list is not empty, or
        // when the comparison throws. Example: five old and five new items that all match and
        // isRefresh false gives false, so the views are left untouched. With two empty lists it
        // gives false even when isRefresh is true.
        val update = kotlin.runCatching {
            if(newSjList.size == listComicAdapter.data.size) {
                for(i in newSjList.indices) {
                    val newSjData = newSjList[i]
                    // Compares against the list adapter only; the grid adapter always receives the
                    // same replacement.
                    val oldSjData = listComicAdapter.data[i]

                    if(!newSjData.isSameData(oldSjData)) {
                        return@runCatching true
                    }
                    if (isRefresh) {
                        return@runCatching true
                    }
                }
                return@runCatching false
            }
            return@runCatching true
        }.getOrElse {
            true
        }
        Log.e("refreshAdapter==","update-===update"+update+"==")
        // Adapter and view changes must happen on the main thread, so this block switches from the
        // IO caller.
        withContext(Dispatchers.Main) {
            binding?.run {
                if(update) {
                    listComicAdapter.replaceData(newSjList)
                    gridComicListAdapter.replaceData(newSjList)
                }
                // The progress bar is hidden after every refresh, including ones where the data
                // did not change.
                pbSjComicLoading.gone()
                // Reads the attached adapter after replacement, so the empty view shows exactly
                // when the current shelf has no items.
                if (recyclerViewSize > 0) {
                    tvSjFooter.visible()
                    llSjEmpty.root.gone()
                } else {
                    tvSjFooter.gone()
                    llSjEmpty.root.visible()
                }
            }
        }
    }

    private fun setOnClickListener() {
        binding?.apply {
            // Pull-to-refresh passes the refresh layout on, so the reload can end the refresh
            // animation.
            srlSjComic.setOnRefreshListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    loadSjComicAndFinishRefresh(this, this@SjComicFragment, it)
                }
            }
            // Only single comics can be selected; groups are skipped. Both adapters are notified
            // because they share the same beans.
            cbSjComicSelectedAll.setOnCheckedChangeListener { cb, _ ->
                listComicAdapter.data.forEach {
                    if (it is SJBeanDefault) {
                        it.adapter_selected = cb.isChecked
                    }
                }
                listComicAdapter.notifyDataSetChanged()
                gridComicListAdapter.notifyDataSetChanged()
            }
            tvSjComicDelete.setOnClickListener {
                ConfirmDialog(
                    getString(R.string.draw),
                    getString(R.string.sure_del),
                    "取消",
                    "确定",
                    {},
                    {
                        // Collects the comic_info of every selected comic. With none selected it
                        // shows a toast and returns from the confirm action without deleting
                        // anything.
                        val selectedList = listComicAdapter.data.filterIsInstance<SJBeanDefault>().filter { it.adapter_selected }.map { it.comic_info }
                        if (selectedList.isEmpty()) {
                            CompatUtil.showToast("请选择书籍")
                            return@ConfirmDialog
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            removeBooksFromShelf(selectedList, this@SjComicFragment)
                        }
                    }
                ).show(childFragmentManager, "ConfirmDialog")
            }
            tvSjComicMovegroup.setOnClickListener {
                // Selected comic ids are joined with commas for the move screen, for example ids
                // 12 and 40 become "12,40".
                val ids = listComicAdapter.data.filterIsInstance<SJBeanDefault>().filter { it.adapter_selected }.map { it.comic_info.id }
                if (ids.isEmpty()) {
                    CompatUtil.showToast("请选择书籍")
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putBoolean("isComic",true)
                bundle.putString("bookIds", StringUtils.join(ids.toTypedArray(),","))
                ARouterUtil.startActivity("/activity/MovetoGroupActivity", bundle)
            }
            listComicAdapter.setOnItemClickListener { adapter, _, position ->
                itemClick(adapter, position)
            }
            gridComicListAdapter.setOnItemClickListener { adapter, _, position ->
                itemClick(adapter, position)
            }
            listComicAdapter.setOnItemChildClickListener { adapter, view, position ->
                itemChildClick(adapter, position, view)
            }
            gridComicListAdapter.setOnItemChildClickListener  { adapter, view, position ->
                itemChildClick(adapter, position, view)
            }
            // Long press opens book settings only in grid mode and only for single comics; on a
            // group it is still consumed by returning true.
            gridComicListAdapter.setOnItemLongClickListener { adapter, view, position ->
                val bean = adapter.data[position]
                if (bean is SJBeanDefault) {
                    showBookSettingDialog(bean)
                }
                true
            }
            llSjEmpty.tvGotobookshop.setOnClickListener {
                // Asks the main screen to switch tabs by posting 1 on the shared bus key.
                LiveEventBus.get<Int>("MAIN_TAB_SWITCH").post(1)
            }
        }
    }

    private fun setListAdapter() {
        binding?.apply {
            // Old decorations are removed first so that switching modes does not stack dividers.
            rvSjComic.removeRecyclerViewDecorations()
            SjComicDataManager.sjListMode.also {
                when (it) {
                    SjListMode.GIRD, SjListMode.GIRD_SMALL -> {
                        rvSjComic.addItemDecoration(
                            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                                getCompatDrawable(R.drawable.ic_sj_list_divider)?.let {
                                    setDrawable(it)
                                }
                            }
                        )
                        rvSjComic.layoutManager = gridLayoutManager.apply {
                            // GIRD uses 3 columns and GIRD_SMALL uses 4.
                            spanCount = if(it == SjListMode.GIRD) {3} else {4}
                        }
                        rvSjComic.adapter = gridComicListAdapter
                    }
                    SjListMode.LIST, SjListMode.LIST_SMALL -> {
                        rvSjComic.setRecyclerviewDecorations()
                        rvSjComic.layoutManager = linearLayoutManager
                        rvSjComic.adapter = listComicAdapter.apply {
                            // Tells the list adapter whether it is in LIST or LIST_SMALL mode.
                            updateListMode(it)
                        }
                    }
                    else -> {}
                }
            }
            (rvSjComic.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Handles taps on child views. For a comic, the checkbox toggles selection and the more button
     * opens settings; for a group, any child tap opens the group list without passing group_name.
     */
    private fun itemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int, view: View) {
        val bean = adapter.data[position]
        if (bean is SJBeanDefault) {
            when (view.id) {
                R.id.option_checkbox -> {
                    bean.adapter_selected = !bean.adapter_selected
                    // Notifies by the bean's index, which redraws the same row that was tapped.
                    adapter.notifyItemChanged(adapter.data.indexOf(bean))
                }
                R.id.option_more -> {
                    showBookSettingDialog(bean)
                }
            }
        } else if (bean is SJBeanGroup) {
            val bundle = Bundle()
            bundle.putLong("group_id",bean.group_id)
            bundle.putBoolean("isComic",true)
            ARouterUtil.startActivity("/activity/GroupBookListActivity", bundle)
        }
    }

    private fun itemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        // Row taps are ignored while the edit control bar is shown, so in edit mode selection
        // happens only through the checkbox.
        if (binding?.llSjComicControl?.isVisible == true) {
            return
        }
        val bean = adapter.data[position]
        if (bean is SJBeanDefault) {
            // Reads the bean from the list adapter even for grid taps; this works because both
            // adapters hold the same order.
            val clickBean = listComicAdapter.data[position] as SJBeanDefault
            lifecycleScope.launch(Dispatchers.IO) {
                refreshReadTimeAndUpdate(clickBean)
            }
        } else if (bean is SJBeanGroup) {
            val bundle = Bundle()
            bundle.putLong("group_id",bean.group_id)
            bundle.putBoolean("isComic",true)
            bundle.putString("group_name", bean.group_name)
            ARouterUtil.startActivity("/activity/GroupBookListActivity", bundle)
        }
    }

    /**
     * 书籍设置回调
     *
     * @param event 代表需要进行的动作 [BookSettingEvent]
     * @param bean 代表需要设置的书籍
     */
    override fun onBookSettingClick(event: BookSettingEvent, bean: SJBeanDefault) {
        // Routes each setting action for one comic. Navigation actions build a Bundle and start
        // the screen through ARouter; TOP, DOWNLOAD, CLEAR and DELETE run their work in IO
        // coroutines.
        when (event) {
            BookSettingEvent.INFO -> {
                val bundle = Bundle()
                bundle.putInt("bookId", bean.comic_info.id)
                // Passes the comic as a ConvertBook so the detail screen receives a Serializable
                // book.
                bundle.putSerializable("origin_Book", ConvertBook(bean.comic_info) as Serializable)
                ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
            }

            BookSettingEvent.TOP -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    toggleBookTop(bean)
                }
            }

            BookSettingEvent.DIR -> {
                val bundle = Bundle()
                bundle.putSerializable("convertBook", ConvertBook(bean.comic_info) as Serializable)
                ARouterUtil.startActivity("/activity/ComicBookChapterListActivity", bundle)
            }

            BookSettingEvent.COMMENT -> {
                val bundle = Bundle()
                bundle.putInt("bookId", bean.comic_info.id)
                bundle.putString("bookType", App.AppBookType.COMIC_BOOK.name)
                bundle.putString("title", bean.comic_info.name)
                bundle.putSerializable("formType", BookCommentActivity.FormType.IntroActivity_Seemore)
                ARouterUtil.startActivity("/activity/BookCommentActivity", bundle)
            }

            BookSettingEvent.DOWNLOAD -> {
                // The wait dialog is shown on the main thread before the download starts and is
                // handed to downloadBookChapters.
                val dialog = WaitDialog()
                dialog.show(childFragmentManager,"WaitDialog")
                lifecycleScope.launch(Dispatchers.IO) {
                    downloadBookChapters(bean, dialog)
                }
            }

            BookSettingEvent.SHARE -> {
                DialogUtils.showShareDialog(childFragmentManager, ConvertBook(bean.comic_info),null)
            }

            BookSettingEvent.CLEAR -> {
                ConfirmDialog(
                    "确定要清除缓存",
                    "确定要清除《 ${bean.comic_info.name} 》的缓存数据?",
                    "取消",
                    "确定",
                    {},
                    {
                        // The toast is shown right after the job is launched, before
                        // markComicProgress has finished.
                        lifecycleScope.launch(Dispatchers.IO) {
                            markComicProgress(bean)
                        }
                        CompatUtil.showToast("已清除缓存")
                    }
                ).show(childFragmentManager, "ConfirmDialog")
            }

            BookSettingEvent.DELETE -> {
                ConfirmDialog(
                    "确定删除本书",
                    "确定删除《${bean.comic_info.name}》?",
                    "取消",
                    "确定",
                    {},
                    {
                        // Deletion runs on IO and gets the fragment so it can act on this screen
                        // afterwards.
                        lifecycleScope.launch(Dispatchers.IO) {
                            removeBookSettingAndRefresh(bean, this@SjComicFragment)
                        }
                    }
                ).show(childFragmentManager, "ConfirmDialog")
            }

            BookSettingEvent.MOVE -> {
                val bundle = Bundle()
                // Same key as the batch move, holding a single id with no comma.
                bundle.putString("bookIds", "${bean.comic_info.id}")
                bundle.putBoolean("isComic",true)
                ARouterUtil.startActivity("/activity/MovetoGroupActivity", bundle)
            }

            else -> {}
        }
    }

    /**
     * EDIT enters edit mode only if the attached adapter has items; otherwise it shows a toast and
     * runs the edit-complete path, which also notifies callBack.
     */
    override fun onSjMenuEventClick(event: SjMenuEvent) {
        when (event) {
            SjMenuEvent.EDIT -> {
                binding?.also {
                    if (recyclerViewSize == 0) {
                        CompatUtil.showToast("您没有需要整理的书籍哦")
                        onSjComicEditComplete()
                    } else {
                        listComicAdapter.data.forEach {
                            if (it is SJBeanDefault) {
                                // A mode of 1 marks a comic as editable; onSjEditComplete sets it
                                // back to 0.
                                it.adapter_mode = 1
                            }
                        }
                        // Only the attached adapter is notified; it is the only one currently
                        // drawing rows.
                        it.rvSjComic.adapter?.notifyDataSetChanged()
                        it.llSjComicControl.visible()
                    }
                }
            }
            SjMenuEvent.SORT -> {
                SjSortDialog().show(childFragmentManager, "SjSortDialog")
            }
            SjMenuEvent.GRID_NORMAL -> {
                // Each layout choice is saved in SjComicDataManager first, because setListAdapter
                // reads the mode from there.
                SjComicDataManager.sjListMode = SjListMode.GIRD
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.GRID_SMALL -> {
                SjComicDataManager.sjListMode = SjListMode.GIRD_SMALL
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.LIST_NORMAL -> {
                SjComicDataManager.sjListMode = SjListMode.LIST
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.LIST_SMALL -> {
                SjComicDataManager.sjListMode = SjListMode.LIST_SMALL
                lifecycleScope.launch(Dispatchers.Main) {
                    setListAdapter()
                }
            }
            SjMenuEvent.IMPORT_LOCAL -> {
                ARouterUtil.startActivity("/activity/ImportLocalFileActivity")
            }

            else -> {}
        }
    }

    override fun onSjFilterSelect(mode: SjFilterMode) {
        // Saves the filter mode before rebuilding, because refreshAdapter reads the mode from
        // SjComicDataManager.
        SjComicDataManager.sjFilterMode = mode
        lifecycleScope.launch(Dispatchers.IO) {
            refreshAdapter()
        }
    }

    override fun onSjSortSelect(mode: SjSortMode) {
        // Saves the sort mode before rebuilding, because sortSjList reads the mode from
        // SjComicDataManager.
        SjComicDataManager.sjSortMode = mode
        lifecycleScope.launch(Dispatchers.IO) {
            refreshAdapter()
        }
    }

    /**
     * Registers the bus listeners. Each heavy reaction is moved to an IO coroutine so the listener
     * returns at once.
     */
    private fun initEventObserver() {
        observeEvent<ConvertBook>("EVENT_SHUJIA_JOIN_SUCCESSFUL") {
            Log.e("漫画自动上传","書架加入成功==initEventObserver==")
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverLogRefresh()
            }
        }
        observeEvent<ComicBook>("EVENT_SHUJIA_REMOVE_SUCCESSFUL") {
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverRefreshAndSync()
            }
        }
        observeEvent<Boolean>("EVENT_MOVE_TO_GROUP_SUCCESSFUL") {
            // Leaves edit mode on the main thread before the list is rebuilt, because the moved
            // comics may no longer be in this list.
            onSjComicEditComplete()
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverRefreshAdapterAgain()
            }
        }
        observeEvent<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER") {
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverRefreshAdapter()
            }
        }
        observeEvent<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD") {
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverSyncUpload()
            }
        }
        observeEvent<Boolean>("EXIT_LOGIN_BEFORE") {
            lifecycleScope.launch(Dispatchers.IO) {
                sjComicFragmentInitEventObserverSyncManager()
            }
        }
        // Sticky, so a value posted before this observer was registered is still delivered. The
        // value -1 cancels all tracked jobs and marks every comic below 100 as 100; any other
        // value starts a job stored under that key.
        observeEventSticky<Int>("COMIC_BOOK_DOWNLOAD_START") {
            if(it == -1) {
                downloadJobs.values.forEach { job -> job.cancelIfActive() }
                downloadJobs.clear()
                (binding?.rvSjComic?.adapter as BaseMultiDelegateQuickAdapter<*>).apply {
                    data.forEachIndexed { index, o ->
                        if(o is SJBeanDefault) {
                            if(o.comicProgress != 100) {
                                o.comicProgress = 100
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            } else {
                // Storing the job lets the cancel event with the same key stop it later.
                downloadJobs[it] = lifecycleScope.launch(Dispatchers.IO) {
                    sjComicFragmentInitEventObserverTasks(it)
                }
            }
        }
        // Cancels the download job started for the given id, then marks only the book with that
        // id as complete.
        observeEvent<Int>("COMIC_BOOK_DOWNLOAD_CANCEL") {
            // Removes and cancels only the job for this id, then sets progress to 100 just for the
            // matching comic row.
            downloadJobs.remove(it)?.cancelIfActive()
            (binding?.rvSjComic?.adapter as BaseMultiDelegateQuickAdapter<*>).apply {
                data.forEachIndexed { index, o ->
                    if(o is SJBeanDefault) {
                        if(o.comic_info.id == it) {
                            o.comicProgress = 100
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private fun showBookSettingDialog(bean: SJBeanDefault) {
        // Checks for a dialog with this tag so that repeated taps do not open a second settings
        // dialog.
        if (childFragmentManager.findFragmentByTag(BookSettingDialog::class.simpleName) == null) {
            BookSettingDialog(true).apply {
                this.arguments = Bundle().apply {
                    // The comic is passed to the dialog as JSON under its class simple name.
                    putString(SJBeanDefault::class.simpleName, Gson().toJson(bean))
                }
            }.show(childFragmentManager, BookSettingDialog::class.simpleName)
        }
    }

    /**
     * 对收藏夹进行排序 置顶 -> 其他
     */
    private fun sortSjList(adapterFullList: List<SJBean>): List<SJBean> {
        // Splits the list into pinned and other items, sorts each part with the same rule, and
        // puts pinned items first. Example: pinned B(50), others A(300) and C(100) under READ give
        // B, A, C.
        val topList: MutableList<SJBean> = mutableListOf()
        val otherList: MutableList<SJBean> = mutableListOf()
        val newSjList: MutableList<SJBean> = mutableListOf()

        adapterFullList.forEach {
            if (it.is_top) {
                topList.add(it)
            } else {
                otherList.add(it)
            }
        }
        topList.sort()
        otherList.sort()

        newSjList.addAll(topList)
        newSjList.addAll(otherList)
        return  newSjList
    }

    /**
     * Sorts in descending order by read time in READ mode and by update time otherwise. For read
     * times 300, 100 and 200 the result is 300, 200, 100.
     */
    private fun MutableList<SJBean>.sort() {
        if (SjComicDataManager.sjSortMode == SjSortMode.READ) {
            this.sortWith { a, b -> b.last_read_time.compareTo(a.last_read_time) }
        } else {
            this.sortWith { a, b -> b.last_update_time.compareTo(a.last_update_time) }
        }
    }

    /**
     * Counts the items in whichever adapter is attached, and returns 0 when the view binding is
     * gone.
     */
    private val recyclerViewSize: Int
        get() = if (binding != null) {
            (binding!!.rvSjComic.adapter as BaseMultiDelegateQuickAdapter<*>).data.size
        } else {
            0
        }

    /**
     * Resets the edit UI and then tells callBack; onSjEditComplete resets the UI without calling
     * back.
     */
    internal fun onSjComicEditComplete() {
        onSjEditComplete()
        callBack?.onSjComicEditComplete()
    }

    fun onSjEditComplete(){
        binding?.apply {
            // Acts only while the control bar is shown, so repeated calls do nothing. It clears
            // select-all and every comic's selected flag and mode.
            if (llSjComicControl.isVisible) {
                llSjComicControl.gone()
                cbSjComicSelectedAll.isChecked = false
                rvSjComic.adapter?.apply {
                    this as BaseMultiDelegateQuickAdapter<*>
                    this.data.forEach {
                        if (it is SJBeanDefault) {
                            it.adapter_selected = false
                            it.adapter_mode = 0
                        }
                    }
                    this.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Rebuilds the list first and then runs the automatic upload after the rebuild has finished.
     */
    internal suspend fun refreshAdapterAndSyncUpload(isRefresh: Boolean = false) {
        Log.e("漫画自动上传","refreshAdapterAndSyncUpload==1111==")
        refreshAdapter(isRefresh)
        //本地自动上传
        SjSyncManager.syncUploadComicAuto()
    }

    /**
     * Implemented by the parent fragment or the host context and resolved in onAttach.
     */
    interface CallBack {
        fun onSjComicEditComplete()
        fun onSjComicSourceSelect(book: ComicBook)
    }
}
