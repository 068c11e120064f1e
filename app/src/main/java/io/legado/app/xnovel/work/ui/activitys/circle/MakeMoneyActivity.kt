/*
 * Shows the user's gold balance and a fixed list of five earning tasks, sending each tap to its
 * own screen. initView wires the views and reads the gold from UserCenterManager. It then fills
 * the list, requests bonus data, subscribes to the gold-change event and registers the view-model
 * observers. The bonus result rewrites three task descriptions and stores day_share, which is
 * later passed to the daily-share screen. The withdraw button checks login and phone binding, then
 * requests the bank list. That result chooses between a bind-card prompt and the withdrawal page.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.R
import io.legado.app.databinding.ActivityMakeMoneyBinding
import io.legado.app.utils.observeEvent
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.CircleWalletBonusBean
import io.legado.app.xnovel.work.bean.MakeMoneyBean
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.MakeMoneyAdapter
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.kts.init
import io.legado.app.xnovel.work.utils.GotoUtil
import me.jessyan.autosize.AutoSizeConfig

@Route(path = RouterPath.Activity_MakeMoneyActivity)
class MakeMoneyActivity : CoreBaseActivity<ActivityMakeMoneyBinding>() {
    /**
     * The last gold value read from the user; it is shown in two labels and passed to the exchange
     * mall.
     */
    var coin = 0
    /**
     * Stays 0 until a bonus result arrives, so a share tap before then passes 0.
     */
    var day_share = 0
    /**
     * Starts empty; addMakeMoney fills it, and isRefreshData edits its items in place.
     */
    private val mMakeMoneyAdapter: MakeMoneyAdapter by lazy { MakeMoneyAdapter(arrayListOf()) }


    /**
     * Inflating here also calls setContentView, so the first read of viewBinding (through
     * binding or initView) is what puts the layout on screen.
     */
    private val viewBinding: ActivityMakeMoneyBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val inflate = ActivityMakeMoneyBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        inflate
    }
    /**
     * The base class reading binding goes through the lazy above, so it inflates and sets the
     * content view too.
     */
    override val binding: ActivityMakeMoneyBinding
        get() = viewBinding

    override fun onDestroy() {
        super.onDestroy()
        // Stops AutoSize for this activity, pairing with the restart in initView.
        AutoSizeConfig.getInstance().stop(this)
    }
    val viewModel: MakeMoneyViewModel by viewModels()

    /**
     * Adds five items in a fixed order; the fourth argument is the makeMoneyType that the click
     * listener and isRefreshData switch on.
     */
    private fun addMakeMoney() {
        mMakeMoneyAdapter.addData(
            MakeMoneyBean(
                baseContext!!.getDrawable(R.mipmap.icon_make_money_05),
                "每日任务",
                "每天轻松点一点，金币轻松到手！",
                1,
                "天降金币"
            )
        )
        mMakeMoneyAdapter.addData(
            MakeMoneyBean(
                baseContext!!.getDrawable(R.mipmap.icon_make_money_02),
                "邀请有奖",
                "邀请越多，赚的越多",
                2,
                ""
            )
        )
        mMakeMoneyAdapter.addData(
            MakeMoneyBean(
                baseContext!!.getDrawable(R.mipmap.icon_make_money_03),
                "绑定手机号",
                "绑定手机号，账号更安全",
                3,
                ""
            )
        )
        mMakeMoneyAdapter.addData(
            MakeMoneyBean(
                baseContext!!.getDrawable(R.mipmap.icon_make_money_04),
                "每日分享",
                "分享书籍领奖励",
                4,
                ""
            )
        )
        mMakeMoneyAdapter.addData(
            MakeMoneyBean(
                baseContext!!.getDrawable(R.mipmap.icon_make_money_01),
                "每日签到",
                "小手一抖，收益到手",
                5,
                "金币"
            )
        )
        // Routing reads the type stored at the tapped position, not the position itself, so
        // reordering the items keeps each tap going to the same screen.
        mMakeMoneyAdapter.setOnItemClickListener { _, _, position ->
            when (mMakeMoneyAdapter.data[position].makeMoneyType) {
                1 -> {
                    //每日任务
                    GotoUtil.startDailyTasksActivity()
                }
                2 -> {
                    //邀请有奖
                    GotoUtil.startInviteFriendsActivity()
                }
                3 -> {
                    //绑定手机
                    GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.BindPhone)
                }
                4 -> {
                    //每日分享
                    if (UserCenterManager.isLogin()) {
                        viewModel.checkDayShareBean()
                    }else{
                        GotoUtil.startShareEveryDayActivity(false, day_share,false)
                    }
                }
                5 -> {
                    ARouterUtil.startActivity("/activity/wd/GoldActivity")
                }
            }
        }
    }

    /**
     * addMakeMoney must run before bonus data can arrive, because isRefreshData only edits items
     * already in the adapter.
     */
    private fun initData() {
        addMakeMoney()
        viewModel.circleWalletBonusBean()
    }


    private fun onDataBinding() {
        // Handles the goldBankList result: an empty card list shows a prompt that can open the
        // bank page in BindCard mode; otherwise the bank page opens in Tixian mode.
        viewModel.bankItemBeanListData.observe(owner) {
            waitDialog.dismiss()
            if (it.list.isEmpty()) {
                val confirmDialog = ConfirmDialog(
                    "未绑定银行卡", "需需要绑定银行卡才能继续操作",
                    "取消",
                    "去绑定",
                    {
                        // 取消
                    },
                    {
                        val bundle = Bundle()
                        bundle.putSerializable("pageName", BankActionActivity.BankPageName.BindCard)
                        ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
                    })
                confirmDialog.show(supportFragmentManager, "confirmDialog")
            } else {
                val bundle = Bundle()
                bundle.putSerializable("pageName", BankActionActivity.BankPageName.Tixian)
                ARouterUtil.startActivity(
                    "/activity/BankActionActivity", bundle
                )
            }
        }
        //每日分享请求
        viewModel.checkDayShareBean.observe(owner) {
            // The int flags become booleans only when equal to 1; day_share comes from the latest
            // bonus result.
            GotoUtil.startShareEveryDayActivity(it.isShare == 1, day_share, it.get_bonus == 1)
        }
        viewModel.circleWalletBonusBean.observe(owner) {
            isRefreshData(it)
        }
    }

    /**
     * Rewrites descriptions for types 2 to 4 only. For example, invite_bonus 50 gives "50金币+" and
     * day_share 10 gives "10金币"; types 1 and 5 keep their texts.
     */
    private fun isRefreshData(circleWalletBonusBean:CircleWalletBonusBean) {
        Log.e("isRefreshData====", "isRefreshData==")
        // Stored so that a daily-share screen opened later receives the newest reward value.
        day_share = circleWalletBonusBean.day_share!!
        for (bean: MakeMoneyBean in mMakeMoneyAdapter.data) {
            when (bean.makeMoneyType) {
                2 -> bean.makeDescribe = circleWalletBonusBean?.invite_bonus.toString() + "金币+"
                3 -> bean.makeDescribe = circleWalletBonusBean?.bind_phone.toString() + "金币"
                4 -> bean.makeDescribe = day_share.toString() + "金币"
            }
        }
        // Redraws every row, since any of the three edited items may have changed.
        mMakeMoneyAdapter.notifyDataSetChanged()
    }
    /**
     * 初始化通用事件
     */
    private fun initEventObserver() {
        // Re-reads gold on each USER_CHANGED_GOLD event and refreshes the same labels that
        // initView sets. The second label reuses the coin count as yuan, so 120 shows "约120元".
        observeEvent<Boolean>("USER_CHANGED_GOLD") {
            coin = UserCenterManager.getUser()?.gold!!
            viewBinding.tvAmount.text = coin.toString()
            viewBinding.tvConversionRmb.text = "约" + coin + "元"
        }
    }
    /**
     * Views and the starting balance are set first; then data requests, the event subscription and
     * the observers follow.
     */
    override fun initView() {
        setStatuesBarTextColorWhite()
        AutoSizeConfig.getInstance().restart()

        viewBinding.apply {
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshListener {
                // The spinner stops at once, before new data arrives; a pull only re-requests the
                // bonus data.
                smartRefreshLayout.finishRefresh()
                viewModel.circleWalletBonusBean()
            }

            rvView.init(LinearLayoutManager(baseContext), mMakeMoneyAdapter)
            tvExchangeMall.setOnClickListener {
                GotoUtil.startExchangeMallActivity(coin)
            }
            ivReturn.setOnClickListener {
                ARouterUtil.finishActivity(this@MakeMoneyActivity)
            }
            btnTx.setOnClickListener {
                onTxClick()
            }
            // Gold is read once here; later changes arrive through the event in initEventObserver.
            coin = UserCenterManager.getUser()?.gold!!
            tvAmount.text = coin.toString()
            tvConversionRmb.text = "约" + coin + "元"
        }

        initData()
        initEventObserver()
        onDataBinding()
    }


    /**
     * 1 登陆 2 绑定手机号
     */
    private fun onTxClick() {
        // Checks run in order: login, then a bound phone, and only then a bank-list request. The
        // bind-phone route passes PageFrom.Bindcard.
        if (UserCenterManager.isLogin()) {
            if (!UserCenterManager.isBindPhone()) {
                val confirmDialog = ConfirmDialog(
                    "未绑定手机", "需要绑定手机号码才能继续操作",
                    "取消",
                    "去绑定",
                    {
                        // 取消
                    },
                    {
                        // 确定去绑定
                        GotoUtil.gotoUserActionActivity(
                            UserActionActivity.PageName.BindPhone,
                            UserActionActivity.PageFrom.Bindcard
                        )
                    })
                confirmDialog.show(supportFragmentManager, "confirmDialog")
            } else {
                // The result is handled by the bankItemBeanListData observer in onDataBinding.
                viewModel.goldBankList(owner)
            }
        } else {
            GotoUtil.gotoLogin(true)
        }
    }
}
