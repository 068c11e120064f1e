/*
 * Runs the daily share task. Extras injected before initView set the reward amount and whether
 * sharing and claiming are already done. Sharing goes through a share dialog whose result is
 * passed to MakeMoneyViewModel. The view model's dayShare and circleWalletGetBonus LiveData drive
 * confirmation dialogs, button visibility, and a "USER_SUCCESSFUL_BONUS" event before the screen
 * closes.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.makemoney

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.activity.viewModels

import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.databinding.ActivityShareEveryDayBinding
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.circle.MakeMoneyViewModel
import io.legado.app.xnovel.work.ui.dialogs.Confirm02Dialog
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.utils.GotoUtil

/**
 * 每日分享任务
 */
@Route(path = RouterPath.Activity_ShareEveryDayActivity)
class ShareEveryDayActivity : CoreBaseActivity<ActivityShareEveryDayBinding>() {
    /**
     * True once today's share is done. It is set from the extra and later from dayShare results.
     */
    @JvmField
    var isShare = false

    /**
     * True when the reward has already been claimed, which keeps the claim button hidden.
     */
    @JvmField
    var isBonus = false

    /**
     * The coin reward, shown in the texts and dialogs and sent as the claim amount.
     */
    @JvmField
    var day_share = 0

    /**
     * The first access also calls setContentView, so the layout is installed when binding is first
     * read.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityShareEveryDayBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    val viewModel: MakeMoneyViewModel by viewModels()

    private fun onDataBinding() {
        viewModel.dayShare.observe(owner) {
            // isShare is updated before any refresh, so initViewIsShow reads the new result. On
            // success, the refresh waits until the dialog's second callback runs.
            isShare = it
            if (it) {
                val confirm = Confirm02Dialog("恭喜您!", "已完成分享任务，获得", "${day_share}金币", "", "知道了", {}, {
                    initViewIsShow()
                })
                confirm.show(supportFragmentManager, "Confirm02Dialog")
            } else {
                initViewIsShow()
            }
        }

        viewModel.circleWalletGetBonus.observe(owner) {
            // A false result does nothing here, and the screen stays as it was.
            if (it) {
                //领取成功
                val confirm = Confirm02Dialog("恭喜您!", "已成功领取，", "${day_share}金币", "", "知道了", {}, {
                    //通知页面更新
                    LiveEventBus.get<Boolean>("USER_SUCCESSFUL_BONUS").post(true)
                    ARouterUtil.finishActivity(this)
                })
                confirm.show(supportFragmentManager, "Confirm02Dialog")
            }
        }
    }

    override fun initView() {
        setStatuesBarTextColorWhite()

        // These texts are set once from day_share and are not refreshed afterwards.
        binding.tvAwardAmount.text = "${day_share}金币"
        binding.tvDayContent.text = "成功分享任意一本书籍即可获得${day_share}金币!"

        binding.btnFx.setOnClickListener {
            onShareImmediately()
        }

        binding.btnBonus.setOnClickListener {
            circleWalletGetBonus()
        }
        binding.actionBarView.setStyle1()
        binding.actionBarView.titleView.text = "分享"

        // The first visibility comes from the injected extras, before any observed result arrives.
        initViewIsShow()
        onDataBinding()
    }

    private fun initViewIsShow() {
        binding.btnFx.gone(!isShare)
        binding.tvIsBind.gone(!isShare)
        binding.ivIsBind.gone(isShare)

        // The claim button is offered only after sharing and before claiming. For example, isShare
        // true and isBonus false gives visible(true).
        binding.btnBonus.visible(isBonus.not() && isShare)
        binding.ivIsBonus.visible(isBonus)
    }

    private fun onShareImmediately() {
        // A logged-out user is sent to login, and no share dialog opens.
        if (!UserCenterManager.isLogin()) {
            GotoUtil.gotoLogin(true)
            return
        }
        // If AdManager.defaultNovel is null, the dialog receives null as the book.
        DialogUtils.showShareDialog(supportFragmentManager, AdManager.defaultNovel?.let { ConvertBook(it) }, object : ShareCallback {
                override fun shareSuccess() {
                    viewModel.dayShare(true)
                }

                override fun shareFailure(error: String) {
                    viewModel.dayShare(false, error)
                }
            })
    }

    private fun circleWalletGetBonus() {
        if (!UserCenterManager.isLogin()) {
            GotoUtil.gotoLogin(true)
            return
        }
        // Sends day_share as the amount and 1 as the second argument.
        viewModel.circleWalletGetBonus(day_share, 1)
    }

}
