/*
 * Shows the user's gold-coin log as a list, fetched through `OkApi.gold_goldLog` 50 rows at a
 * time. `initView` binds the adapter and then loads the first page with replace semantics. Each
 * load-more pull fetches the next page and appends it. Load-more is switched off once the page
 * counter passes the server's `totalPage`.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.work.consts.RouterPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.legado.app.R
import io.legado.app.databinding.NvActivityCoinlistBinding
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.InvitLog
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.DateUtil

@Route(path = RouterPath.Activity_CoinListActivity)
class CoinListActivity : CoreBaseActivity<NvActivityCoinlistBinding>() {


    override val binding: NvActivityCoinlistBinding by viewBindingActivity()

    override fun initView() {
        findBinding()
        loadPageData()
    }

    /**
     * The next page to request. It is post-incremented at send time, so the first call asks for
     * page 1 and leaves 2.
     */
    private var page = 1

    private var totalPage:Int = 0

    /**
     * Starts empty. Until data arrives, or if the first page has no rows, the adapter shows the
     * empty-view layout set in `findBinding`.
     */
    private var listadapter = LoglistAdapter(ArrayList())

    private fun findBinding(): NvActivityCoinlistBinding {
        return binding.apply {
            titleBarView.titleView.setText("金币明细")
            listadapter.bindToRecyclerView(recyclerview)
            listadapter.emptyView =
                CompatUtil.getLayout(R.layout.nv_emptyview_style2, recyclerview, false)
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageData(true)
            }
        }
    }

    private fun loadPageData(isAppend: Boolean = false) {
        OkApi.gold_goldLog(page++, 50, owner) {
            // With `totalPage` 3, loading page 3 leaves `page` at 4, which is greater than 3, so
            // load-more is disabled. `finishLoadMore` still runs to stop the spinner.
            totalPage=it.totalPage
            // page already points at the next page to request
            if (page > totalPage){
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
            binding.smartRefreshLayout.finishLoadMore()
            // Only the initial load replaces the list; later pages are appended to it.
            if (isAppend) {
                listadapter.addData(it.list)
            } else {
                listadapter.replaceData(it.list)
            }
        }
    }


    class LoglistAdapter(list: List<InvitLog>) :
        BaseQuickAdapter<InvitLog, BaseViewHolder>(R.layout.nv_aditem_fl_coin_detail, list) {
        override fun convert(helper: BaseViewHolder, item: InvitLog) {
            helper.apply {
                setText(R.id.content, item.content)
                setText(R.id.glod_num, "+" + item.gold_num)
                setText(
                    R.id.time,
                    DateUtil.getFormatTime(item.ctime.times(1000), "yyyy/MM/dd HH:mm")
                )
            }
        }

    }
}
