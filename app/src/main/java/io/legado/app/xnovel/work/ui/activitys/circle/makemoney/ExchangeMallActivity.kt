/*
 * Lets the user exchange gold coins for the listed items. initView takes the balance from the
 * "coin" extra, gives it to the adapter, has the view model load the options, and wires the clicks
 * and observers. Tapping an item's exchange button stores the item in exchanging and asks the view
 * model for the exchange. When circleWalletChange emits, the stored item's coin cost is subtracted
 * from the local balance, the new balance goes to the adapter and the user record, and
 * USER_CHANGED_GOLD is posted.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.makemoney

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.databinding.ActivityExchangeMallBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.ExchangeMallBean
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyViewModel
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.ExchangeMallAdapter
import io.legado.app.xnovel.work.ui.kts.init
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 兑换商城：金币（"coin" 参数）兑换彩金
 */

@Route(path = RouterPath.Activity_ExchangeMallActivity)
class ExchangeMallActivity : CoreBaseActivity<ActivityExchangeMallBinding>() {

    override val binding by viewBindingActivity(ActivityExchangeMallBinding::inflate, true)

    val viewModel by viewModels<MakeMoneyViewModel>()

    /**
     * The local balance. It starts from the extra and is lowered only when an exchange is
     * confirmed; this screen does not reload it.
     */
    var coin = 0

    /**
     * 正在兑换的选项
     */
    private var exchanging: ExchangeMallBean? = null

    private val mExchangeMallAdapter by lazy {
        ExchangeMallAdapter(arrayListOf())
    }

    private fun initData() {
        viewModel.circleWalletList()
    }

    fun initListener() {
        mExchangeMallAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_exchange) {
                val item = mExchangeMallAdapter.data[position]
                exchanging = item
                viewModel.circleWalletChange(item.money, item.coin)
            }
        }
    }

    private fun onDataBinding() {
        viewModel.exchangeMallBeanList.observe(owner) {
            mExchangeMallAdapter.setNewData(it)
        }
        viewModel.circleWalletChange.observe(owner) {
            // For example, a balance of 1000 and an item costing 300 leave 700, shown in the list
            // and stored on the user. exchanging is cleared after every emission, so a later
            // emission with no new tap changes nothing.
            exchanging?.let { item ->
                coin -= item.coin
                mExchangeMallAdapter.coin = coin
                mExchangeMallAdapter.notifyDataSetChanged()
                UserCenterManager.getUser().gold = coin
                LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
                CompatUtil.showToast("兑换成功")
            }
            exchanging = null
        }
    }

    override fun initView() {
        coin = intent.getIntExtra("coin", 0)
        // The adapter keeps its own copy of the balance, so it must be updated here and again
        // after each exchange.
        mExchangeMallAdapter.coin = coin
        binding.run {
            actionBarView.run {
                titleView.text = "兑换商城"
                setStyle1()
                rightMenuText.visible()
                rightMenuText.text = "兑换记录"
                rightMenuText.setOnClickListener {
                    ARouterUtil.startActivity(RouterPath.Activity_ExchangeMallRecordActivity)
                }
            }
            rvView.init(
                LinearLayoutManager(
                    baseContext
                ), mExchangeMallAdapter
            )
        }
        initData()
        initListener()
        onDataBinding()
    }

}
