/*
 * Shows a paged list of exchange records from MakeMoneyViewModel in a RecyclerView with
 * pull-to-refresh and load-more. Each page is requested through circleWalletLog. An observer on
 * the view model's list then either replaces or appends adapter data, depending on the shared page
 * counter. initView wires the list and listener, then requests the first page, sets the empty view
 * and starts observing.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.makemoney

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.legado.app.R
import io.legado.app.databinding.ActivityExchangeMallRecordBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyViewModel
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.ExchangeMallRecordAdapter
import io.legado.app.xnovel.work.ui.kts.init
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 兑换记录
 */

@Route(path = RouterPath.Activity_ExchangeMallRecordActivity)
class ExchangeMallRecordActivity : CoreBaseActivity<ActivityExchangeMallRecordBinding>(),OnRefreshLoadMoreListener{

    override val binding by viewBindingActivity(ActivityExchangeMallRecordBinding::inflate, true)

    val viewModel by viewModels<MakeMoneyViewModel>()

    /**
     * Shared by the request methods and the observer: 1 means the next emitted list replaces the
     * adapter data, any higher value means it is appended.
     */
    var page = 1

    private val mExchangeMallRecordAdapter by lazy {
        ExchangeMallRecordAdapter(arrayListOf())
    }

    private fun initData() {
        viewModel.circleWalletLog(page)
    }
    
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the observer call setNewData for the next emission, which drops
        // previously appended pages.
        page = 1
        binding.smartRefreshLayout.finishRefresh()
        viewModel.circleWalletLog()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        binding.smartRefreshLayout.finishLoadMore()
        // For example, after the first page this becomes 2, so the list emitted for this request
        // is appended.
        page += 1
        viewModel.circleWalletLog(page)
    }

    fun initListener() {
        mExchangeMallRecordAdapter.run {
            setEmptyView(
                CompatUtil.getLayout(
                    R.layout.nv_emptyview_style2,
                    binding.rvView,
                    false
                )
            )
        }
    }

    private fun onDataBinding() {
        viewModel.exchangeMallRecordBeanBeanList.observe(owner) {
            mExchangeMallRecordAdapter.run {
                // The counter is read when the list is emitted, not when the request was made.
                if (page == 1) {
                    setNewData(it)
                } else {
                    addData(it)
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            actionBarView.run {
                titleView.text = "兑换记录"
                setStyle1()
            }
            rvView.init(
                LinearLayoutManager(
                    baseContext
                ), mExchangeMallRecordAdapter
            )
            // The activity itself handles both refresh and load-more events.
            smartRefreshLayout.setOnRefreshLoadMoreListener(this@ExchangeMallRecordActivity)
        }
        initData()
        initListener()
        onDataBinding()
    }

}
