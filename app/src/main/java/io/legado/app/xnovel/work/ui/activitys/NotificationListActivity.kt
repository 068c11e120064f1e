/*
 * Shows a paged list of notices from OkApi.noticeList, with pull-to-refresh and load-more both
 * going through loadData, which resets or advances the shared page counter. A menu dialog either
 * marks all notices read on the server and in the list, or puts the adapter into a selection mode
 * where checkboxes appear. Selection lives on each NoticeItem's adapter_selected flag, set by the
 * select-all checkbox, row checkboxes or row taps. Delete gathers flagged items, asks for
 * confirmation, sends their ids to noticeDelete, then removes them locally and leaves selection
 * mode through showDelMenu(false).
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.ActivityNotificationListBinding
import io.legado.app.ui.widget.recycler.VerticalDivider
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.NoticeItem
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.NotificationMenuDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.DateUtil
import io.legado.app.xnovel.work.utils.GotoUtil

@Route(path = RouterPath.Activity_NotificationListActivity)
class NotificationListActivity : CoreBaseActivity<ActivityNotificationListBinding>() {


    override val binding by lazy { ActivityNotificationListBinding.inflate(layoutInflater) }
    /**
     * Next page to request: set to 1 on refresh and incremented after each successful response, so
     * it is 2 once the first page has loaded.
     */
    var page = 1
    /**
     * Page size; a response with fewer items than this ends paging.
     */
    val limit = 20

    private val listAdapter = MyAdapter(arrayListOf())

    override fun initView() {

        binding.actionBarView.titleView.setText("消息通知")

        binding.actionBarView.rightMenu.setImageResource(R.mipmap.novel_shujia_menu)
        binding.actionBarView.rightMenu.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black))

        binding.actionBarView.rightMenu.visible()

        // Tapping the select-all area only toggles the checkbox; its change listener below does
        // the actual selecting.
        binding.controlSelectall.setOnClickListener {
            binding.controlCheck.isChecked = !binding.controlCheck.isChecked
        }
        // Writes the checkbox state to every loaded item, so any individual choices made earlier
        // are overwritten with the same value.
        binding.controlCheck.setOnCheckedChangeListener { button, isChecked ->
            listAdapter.data.forEach {
                it.adapter_selected = isChecked
            }
            listAdapter.notifyDataSetChanged()
        }

        binding.controlDelete.setOnClickListener {
            showDelDialog()
        }


        binding.recycleView.addItemDecoration(
            VerticalDivider(this)
        )
        listAdapter.bindToRecyclerView(binding.recycleView)
        listAdapter.setEmptyView(R.layout.nv_emptyview_style1)
        binding.recycleView.adapter = listAdapter




        binding.actionBarView.rightMenu.setOnClickListener {
            val dialog = NotificationMenuDialog()
            dialog.initData({
                showLoading()
                // After the server call succeeds, every loaded item gets status 1; convert shows
                // any status other than 2 at half opacity.
                OkApi.noticeSetRead(CoreAppOwner()) {
                    listAdapter.data.forEach {
                        it.status = 1
                    }
                    dismissLoading()
                    listAdapter.notifyDataSetChanged()
                    CompatUtil.showToast("设置成功")
                }
            }, {
                // Selection mode: adapter_mode 1 makes row checkboxes visible and turns row taps
                // into checkbox toggles instead of navigation.
                showDelMenu(true)
                listAdapter.adapter_mode = 1
                listAdapter.notifyDataSetChanged()

            })
            dialog.show(supportFragmentManager, "NotificationMenuDialog")
        }

        binding.smartRefreshLayout.setOnRefreshListener {
            loadData(true)
        }.setOnLoadMoreListener {
            loadData(false)
        }

        loadData(true)

    }

    fun showDelDialog() {
        // The flagged items are captured now, so the confirm callback deletes exactly this
        // snapshot.
        val list = listAdapter.data.filter {
            it.adapter_selected
        }

        if (list.isEmpty()) {
            CompatUtil.showToast("请先选择要删除的内容")
            return
        }

        val dialog = ConfirmDialog("删除这些通知?", "确定删除?", cancelCallback = {}, okCallback = {
            del(list)
        })

        dialog.show(supportFragmentManager, "ConfirmDialog")


    }

    fun del(newList: List<NoticeItem>) {

        // Removal edits the adapter's backing list directly, with each item matched by remove(it),
        // and notifyDataSetChanged redraws the list afterwards.
        val list = (listAdapter.data as ArrayList<NoticeItem>)
        val ids = newList.map { it.id }
        showLoading()

        // Ids are joined with commas, so items with ids 3, 7 and 9 are sent as "3,7,9".
        OkApi.noticeDelete(TextUtils.join(",", ids), CoreAppOwner()) {
            dismissLoading()
            newList.forEach {
                list.remove(it)
            }
            listAdapter.notifyDataSetChanged()
            showDelMenu(false)
            CompatUtil.showToast("删除成功")
        }
    }

    /**
     * show=true swaps the menu icon for a cancel text that calls back here with false. show=false
     * sets adapter_mode to 0 and redraws to hide checkboxes, but leaves adapter_selected flags
     * unchanged.
     */
    fun showDelMenu(show: Boolean) {

        if (show) {
            binding.menuRemoveGroup.visible()
            binding.actionBarView.rightMenu.gone()
            binding.actionBarView.rightMenuText.visible()
            binding.actionBarView.rightMenuText.setText("取消")
            binding.actionBarView.rightMenuText.setOnClickListener {
                showDelMenu(false)
            }
        } else {
            listAdapter.adapter_mode = 0
            listAdapter.notifyDataSetChanged()
            binding.menuRemoveGroup.gone()
            binding.actionBarView.rightMenu.visible()
            binding.actionBarView.rightMenuText.gone()
        }


    }

    fun loadData(first: Boolean) {
        if (first) {
            page = 1
        }
        // page is incremented only inside the success callback. A refresh sets page to 1 and
        // requests page 1, after which page becomes 2, so the next load-more requests page 2.
        OkApi.noticeList(page, limit, CoreAppOwner()) { list ->
            page++
            if (first) {
                listAdapter.replaceData(list.list)
            } else {
                listAdapter.addData(list.list)
            }
            // A short page, for example 12 items when limit is 20, tells the refresh layout there
            // is nothing more to load.
            if (list.list.size < limit) {
                binding.smartRefreshLayout.setNoMoreData(true)
            }
            binding.loadingView.gone()
            binding.smartRefreshLayout.visible()
            // One callback serves both refresh and load-more, so both finish calls are made here.
            binding.smartRefreshLayout.finishRefresh()
            binding.smartRefreshLayout.finishLoadMore()
        }
    }


    inner class MyAdapter(list: ArrayList<NoticeItem>) : BaseQuickAdapter<NoticeItem, BaseViewHolder>(R.layout.notification_list_item, list) {
        /**
         * 0 for normal browsing, 1 for selection mode.
         */
        var adapter_mode = 0

        override fun convert(helper: BaseViewHolder, item: NoticeItem) {
            if (item.status != 2) {
                helper.setAlpha(R.id.textView46, 0.5F)
                helper.setAlpha(R.id.textView47, 0.5F)
                helper.setAlpha(R.id.textView48, 0.5F)
            } else {
                helper.setAlpha(R.id.textView46, 1F)
                helper.setAlpha(R.id.textView47, 1F)
                helper.setAlpha(R.id.textView48, 1F)
            }
            helper.setText(R.id.textView46, item.title)
            helper.setText(R.id.textView47, item.content)
            // ctime is taken as seconds and multiplied by 1000 to get the milliseconds that the
            // formatter receives.
            helper.setText(R.id.textView48, DateUtil.getFormatTime(item.ctime * 1000, "yyyy/MM/dd HH:mm"))

            val optionCheckbox = helper.getView<CheckBox>(R.id.option_checkbox)
            if (adapter_mode == 1) {
                optionCheckbox.visible()
            } else {
                optionCheckbox.gone()
            }
            optionCheckbox.setOnCheckedChangeListener(null)
            optionCheckbox.isChecked = item.adapter_selected
            // The old listener is cleared and the new one set after isChecked is assigned, so
            // restoring the bound state never fires it; a recycled view's old listener would
            // otherwise write this item's state into the previous item.
            optionCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                item.adapter_selected = isChecked
            }

            // In selection mode a row tap flips its checkbox and stores the result on the item.
            // Otherwise a notice with jumpType 1 opens the book introduction, using bookId 0 when
            // jumpParams is null.
            helper.itemView.clickWithTrigger {

                if (adapter_mode == 1) {
                    optionCheckbox.isChecked = !optionCheckbox.isChecked
                    item.adapter_selected = optionCheckbox.isChecked
                } else if (item.jumpType == 1) {
                    GotoUtil.startBookIntroduceActivity(item.jumpParams?.bookId ?: 0, App.AppBookType.NOVEL_BOOK.name)
                }
            }
        }

    }

}
