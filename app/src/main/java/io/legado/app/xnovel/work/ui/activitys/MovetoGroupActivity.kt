/*
 * Shows the bookshelf groups of one kind, novel or comic, and moves the books in bookIds into the
 * group the user taps. initView picks one of two adapters by isComic, sets up the click handlers
 * and fills the list through refreshAdapter, which builds one SJBeanGroup per stored group. A tap
 * starts the move on the IO dispatcher, posts EVENT_MOVE_TO_GROUP_SUCCESSFUL and closes the screen
 * right away, without waiting for the move to end. isComic and bookIds must be set before initView
 * runs, because they choose the adapter and the storage calls. finish always posts
 * EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.appDb
import io.legado.app.data.utils.BookCaseUtils
import io.legado.app.databinding.NovelMovetogroupactivityBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.SJListAdapter
import io.legado.app.xnovel.work.adapters.SJListComicAdapter
import io.legado.app.xnovel.work.api.resp.SJBeanGroup
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.data.entities.group.GroupBookEntity
import io.legado.app.xnovel.work.ui.dialogs.GroupCreateDialog
import io.legado.app.xnovel.work.ui.dialogs.GroupRenameDialog
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_MovetoGroupActivity)
class MovetoGroupActivity  : CoreBaseActivity<NovelMovetogroupactivityBinding>() {
    /**
     * Set from the "isComic" intent extra. It chooses comic groups (bookType 1) or novel groups
     * (bookType 0) everywhere in this class.
     */
    @JvmField
    var isComic: Boolean = false
    override val binding by lazy {
        NovelMovetogroupactivityBinding.inflate(layoutInflater)
    }
    private val adapterlist = SJListAdapter(mutableListOf())
    private val listCoomicAdapter = SJListComicAdapter(mutableListOf())

    /**
     * Set from the "bookIds" extra and passed whole to the move calls. When it is empty, tapping a
     * group does nothing.
     */
    @JvmField
    var bookIds:String=""
    override fun initView() {
        binding.run {
            actionBarView.titleView.text = "移至分组"
            // Only the adapter that matches isComic is attached. Both adapters get listeners, but
            // the other one never receives data or clicks.
            if (isComic) {
                recyclerview.adapter = listCoomicAdapter
            } else if (!isComic) {
                recyclerview.adapter = adapterlist
            }
            adapterlist.setOnItemClickListener { adapter, view, position ->
                //移动到分组
                if (bookIds.length > 0) {
                    val group = adapter.data[position] as SJBeanGroup
                    // launch does not block, so the toast and finish below run before the move
                    // completes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        Log.e("MovetoGroupActivity","===是否是漫画="+isComic+"==")
                        // Novel moves go through TBNovelBookUtil with both the group id and name.
                        // The comic handler below uses BookCaseUtils and passes only the id.
                        TBNovelBookUtil.moveToGroup(bookIds, group.group_id, group.group_name)
                        LiveEventBus.get<Boolean>("EVENT_MOVE_TO_GROUP_SUCCESSFUL").post(true)
                    }
                    CompatUtil.showToast("已移至该分组")
                    finish()
                }
            }
            listCoomicAdapter.setOnItemClickListener { adapter, view, position ->
                //移动到分组
                if (bookIds.length > 0) {
                    val group = adapter.data[position] as SJBeanGroup
                    lifecycleScope.launch(Dispatchers.IO) {
                        BookCaseUtils.moveToGroup(bookIds,group.group_id)
                        LiveEventBus.get<Boolean>("EVENT_MOVE_TO_GROUP_SUCCESSFUL").post(true)
                    }
                    CompatUtil.showToast("已移至该分组")
                    finish()
                }
            }
            adapterlist.setOnItemLongClickListener { adapter, view, position ->
                val group = adapter.data[position] as SJBeanGroup
                return@setOnItemLongClickListener true
            }
            recyclerview.setRecyclerviewDecorations()
            // Only novel mode opens the create dialog. In comic mode the button does nothing.
            groupNew.clickWithTrigger(block = {
                //新建分组
                if (!isComic!!) {
                    //小说分组
                    showRenameCreateDialog("") 
                } else {
                    //漫画分组
                }
            })
            loadPageData()
        }
    }


    /**
     * Creates a local group from the title typed into GroupCreateDialog (the dialog has no field
     * to prefill, so groupName is not shown); the new id is the creation time.
     */
    private fun showRenameCreateDialog(groupName: String) {
        val dialog = GroupCreateDialog({}, { title ->
            lifecycleScope.launch(Dispatchers.IO) {
                // bookType 1 marks a comic group and 0 a novel group, which matches the filter
                // used in refreshAdapter.
                BookCaseUtils.addGroupBook(GroupBookEntity(System.currentTimeMillis(), title, if (isComic) 1 else 0))
                // refreshAdapter replaces adapter data, so it runs back on Main after the insert
                // on IO.
                withContext(Dispatchers.Main) { refreshAdapter() }
            }
        }, { title ->
            // A name already used by a group of the same kind is refused.
            (appDb.groupBookDao.getGroupBookByName(title, if (isComic) 1 else 0) == null).also {
                if (!it) CompatUtil.showToast("该分组名称已存在")
            }
        })
        dialog.show(supportFragmentManager, "showRenameCreateDialog")
    }

    /**
     * Looks up the group by item's id, saves the name entered in GroupRenameDialog, then shows a
     * toast and reloads the list.
     */
    private fun showRenameDialog(item: SJBeanGroup) {
        val dialog = GroupRenameDialog(item.group_name) {
            val groupBook = appDb.groupBookDao.getGroupBookById(item.group_id);
            if (groupBook != null) {
                groupBook.groupName = it
                appDb.groupBookDao.updateGroupBook(groupBook);
            }
            CompatUtil.showToast("修改成功")
            refreshAdapter()
        }
        dialog.show(supportFragmentManager, "showRenameDialog")
    }


    private fun loadPageData() {
        //本地数据
        refreshAdapter()
    }

    /**
     * Lets other code in the module reload the list. It does the same as loadPageData.
     */
    internal fun refreshPageData() {
        refreshAdapter()
    }

    /**
     * Builds one SJBeanGroup for each stored group of the current kind and replaces the attached
     * adapter's data. The storage reads run on the calling thread. For a comic group it also
     * collects one cover URL per shelf entry, with null for a null entry, so comicUrls lines up
     * index for index with comicList.
     */
    private fun refreshAdapter() {
        val lists = mutableListOf<SJBeanGroup>()
        BookCaseUtils.getAllGroupBook(if (isComic)  1 else  0).forEach { bookGroupEntity ->
            //分组名称及分组id
            var listBean : SJBeanGroup?= null
            when {
                isComic -> {
                    //漫画
                    val comicUrlList = mutableListOf<String?>()
                    val bookCaseGroupEntityList = BookCaseUtils.getComicBookShelfGroupListByGroupId(bookGroupEntity.groupId)
                    bookCaseGroupEntityList.forEach {
                        val BookCaseEntity = it
                        val url = if (BookCaseEntity != null)  BookCaseUtils.getComicBookInfoIcon(BookCaseEntity.bookId) else null
                        comicUrlList.add(url)
                    }
                    listBean = SJBeanGroup()
                    // If bookType is not 1, the bean is still added to the list, but none of its
                    // fields are set.
                    if (1 == bookGroupEntity.bookType) {
                        listBean.cellItemType = 1
                        listBean.group_name = bookGroupEntity.groupName
                        listBean.group_id =bookGroupEntity.groupId
                        listBean.comicList = bookCaseGroupEntityList
                        listBean.comicUrls = comicUrlList
                    }
                }
                !isComic -> {
                    val novelList = TBNovelBookUtil.findGroupListByGroupId(bookGroupEntity.groupId)
                    listBean = SJBeanGroup()
                    // Any bookType other than 1 counts as a novel group here.
                    if (1 != bookGroupEntity.bookType) {
                        listBean.cellItemType = 1
                        listBean.group_name = bookGroupEntity.groupName
                        listBean.group_id = bookGroupEntity.groupId
                        listBean.list = novelList
                    }
                }
            }
            // isComic and !isComic cover every case, so listBean is always assigned and the !!
            // cannot throw.
            lists.add(listBean!!)
        }
            if (isComic) {
                listCoomicAdapter!!.replaceData(lists)        //更新UI
            } else if (!isComic) {
                adapterlist!!.replaceData(lists)        //更新UI
            }
        }

    /**
     * Every call, including those from the tap handlers, posts the shelf refresh event before the
     * screen closes.
     */
    override fun finish() {
        LiveEventBus.get<Boolean>("EVENT_SHUJIA_REFRSH_ADAPTER_WITH_UPLOAD").post(true);
        super.finish()
    }

}
