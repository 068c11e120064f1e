/*
 * Shows the user's invitation records in pages of 50. The first load replaces the list and each
 * load-more appends the next page. Load-more is turned off once the page counter passes the
 * server's totalPage.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.R
import io.legado.app.databinding.NvActivityCoinlistBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.fragments.NavTabFlFragment
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 我的邀请：邀请记录列表（福利页打开）
 */
class InvitRecordActivity : CoreBaseActivity<NvActivityCoinlistBinding>() {

    override val binding: NvActivityCoinlistBinding by viewBindingActivity()

    private var page = 1

    private var listadapter = NavTabFlFragment.InventlistAdapter(ArrayList())

    override fun initView() {
        binding.apply {
            titleBarView.titleView.setText("我的邀请")
            listadapter.bindToRecyclerView(recyclerview)
            listadapter.emptyView =
                CompatUtil.getLayout(R.layout.nv_emptyview_style2, recyclerview, false)
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageData(true)
            }
        }
        loadPageData()
    }

    private fun loadPageData(isAppend: Boolean = false) {
        // page is advanced as the request is sent, so inside the callback it already holds the
        // next page number. For example, with totalPage 2, once page 2 has loaded page is 3, and 3
        // > 2 disables load-more.
        OkApi.task_InvitList(50, page++, owner) {
            if (page > it.totalPage) {
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
            binding.smartRefreshLayout.finishLoadMore()
            if (isAppend) {
                listadapter.addData(it.list)
            } else {
                listadapter.replaceData(it.list)
            }
        }
    }
}
