/*
 * Runs a rewards screen with a coin balance header, a row of daily sign-in entries, invitation
 * reward tiers and a paged invite log. initView registers event-bus observers, wires views and
 * listeners in findBinding, then starts the page-info and first invite-log requests. loadPageInfo
 * stores the server model in dataModel and rebuilds both entry rows from it, while a parallel
 * sign-info request fills signStatus. The two values together decide the sign button's label,
 * colour and clickability. Signing in goes through OkApi.task_finish, either directly or after a
 * share dialog, and then posts an event-bus refresh and reloads the page info.
 */
package io.legado.app.xnovel.work.ui.activitys.wd

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.ActivityGoldBinding
import io.legado.app.databinding.NvFlLayoutGiftBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.utils.gone
import io.legado.app.utils.mainHandler
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.Date
import io.legado.app.xnovel.work.api.resp.FlPageModel
import io.legado.app.xnovel.work.api.resp.InvitLog
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.manager.AdManager
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.BankActionActivity
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialog
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.helper.PageLoadStateHelper
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.ui.impl.TipCallback
import io.legado.app.xnovel.work.utils.CalendarUtil
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.DateUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.LoginUtil
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import io.legado.app.xnovel.work.utils.getPeelingSecondaryColor

/**
 * 福利中心
 */
@Route(path = RouterPath.Activity_GoldActivity)
class GoldActivity : CoreBaseActivity<ActivityGoldBinding>(), UserCenterManager.IUserChangeListener {
    /**
     * Created in findBinding, which initView runs before any request, so the safe calls in
     * loadPageInfo find it set.
     */
    private var loadStateHelper: PageLoadStateHelper? = null
    /**
     * Last successful task_listStatus result, or null until the first one arrives; the sign button
     * handler and checkQiDaoText both bail out while it is null.
     */
    var dataModel: FlPageModel? = null

    /**
     * Inflated on first access; every view update in this class goes through this one binding.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityGoldBinding.inflate(layoutInflater)
    }


    /**
     * Holds every invite log row loaded so far; its size also selects the next page in
     * loadInventList.
     */
    private var invertListAdapter = InventListAdapter(mutableListOf())
    private var invertListEmptyView: View? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Order matters: findBinding must attach the adapter, empty view and load helper before
        // the two loads below, so their callbacks find them ready.
        initLiveBus()
        findBinding()
        loadPageInfo()
        loadInventList()
    }

    private fun initLiveBus() {
        // Reloads the page without the loading overlay when another screen reports a successful
        // sign-in.
        observeEvent<Boolean>("SIGN_SUCCESS_REFRESH_FL_TAB") { loadPageInfo(false) }
        // refreshCoinDateLl posts this event itself, so every page load also rewrites the balance
        // here from the stored user.
        observeEvent<Boolean>("USER_CHANGED_GOLD") {
            binding.includeFlCoin.coinNum.setText("${UserCenterManager.getUser().gold}")
        }
    }


    @SuppressLint("SetTextI18n")
    private fun findBinding(): NvFlLayoutGiftBinding {
        binding.apply {
            loadStateHelper = PageLoadStateHelper(rootView)
            smartRefreshLayout.setEnableRefresh(true)
            smartRefreshLayout.setOnRefreshListener {
                // The refresh indicator is closed at once rather than after the reload, and a pull
                // refreshes only the page info, not the invite log.
                binding.smartRefreshLayout.finishRefresh()
                loadPageInfo(false)
            }
            smartRefreshLayout.setOnLoadMoreListener {
                // A load-more gesture appends the next page of invites; see loadInventList for how
                // the page number is derived.
                loadInventList(true)
            }


            FakeBoldSpan.setText(includeFlGift.yaoqingTitle, "邀请有礼")
            FakeBoldSpan.setText(includeFlGift.fenxiangTitle, "仅需两步，金币到手")
            // Top padding equal to the status bar height keeps the coin header content below the
            // status bar.
            includeFlCoin.root.setPadding(0, getStatusBarHeight(this@GoldActivity), 0, 0)
            // LoginOnclickListener sends signed-out users to login instead of running
            // onLoginClick.
            includeFlCoin.coinDetail.setOnClickListener(object : LoginOnclickListener() {
                override fun onLoginClick(view: View) {
                    ARouterUtil.startActivity("/activity/CoinListActivity")
                }
            })
            includeFlCoin.coinTx.setOnClickListener(object : LoginOnclickListener() {
                override fun onLoginClick(view: View) {
                    // Withdrawal needs a bound phone first, then at least one bank card; each
                    // missing step offers a dialog leading to its binding page.
                    if (!UserCenterManager.isBindPhone()) {
                        ConfirmDialog(
                            titleStr = "未绑定手机",
                            contentStr = "需要绑定手机号码才能继续操作",
                            cancelStr = "取消", okStr = "去绑定",
                            cancelCallback = {
                            },
                            okCallback = {
                                GotoUtil.gotoUserActionActivity(
                                    UserActionActivity.PageName.BindPhone,
                                    UserActionActivity.PageFrom.Bindcard
                                )
                            }).show(supportFragmentManager, "confirmDialog")
                    } else {
                        val waitDialog = WaitDialog()
                        waitDialog.show(supportFragmentManager, "waitDialog")
                        // Asks for page 1 of bank cards, and an empty list is read as no card
                        // bound; the wait dialog is dismissed only in this success callback.
                        OkApi.gold_bankList(1,owner){
                            waitDialog.dismiss()
                            if (it.list.isEmpty()) {
                                ConfirmDialog(
                                    titleStr = "未绑定银行卡",
                                    contentStr = "需需要绑定银行卡才能继续操作",
                                    cancelStr = "取消", okStr = "去绑定",
                                    cancelCallback = {
                                    },
                                    okCallback = {
                                        val bundle = Bundle()
                                        bundle.putSerializable(
                                            "pageName",
                                            BankActionActivity.BankPageName.BindCard
                                        )
                                        ARouterUtil.startActivity(
                                            "/activity/BankActionActivity",
                                            bundle
                                        )
                                    }).show(supportFragmentManager, "confirmDialog")
                            } else {
                                val bundle = Bundle()
                                bundle.putSerializable(
                                    "pageName",
                                    BankActionActivity.BankPageName.Tixian
                                )
                                ARouterUtil.startActivity("/activity/BankActionActivity", bundle)
                            }
                        }
                    }

                }
            })//提现
            // The button is disabled at the start of a tap and re-enabled on every exit, including
            // after the async task_finish callbacks, so repeated taps cannot stack requests.
            includeFlCoin.tvQiandao.clickWithTrigger { view ->
                view.isEnabled = false
                if (LoginUtil.checkLoginAction()) {
                    if (dataModel == null) {
                        view.isEnabled = true
                        return@clickWithTrigger
                    }
                    // At least seven day entries are required because index 5 is read next.
                    if(dataModel!!.date.size < 7){
                        view.isEnabled = true
                        return@clickWithTrigger
                    }
                    // If entry 5 is unsigned, sign directly; once it is signed (sign == 1), the
                    // 7-day tip dialog routes the user through sharing instead.
                    if (dataModel!!.date[5].sign!=1) {
                        OkApi.task_finish(1, owner, {
                            view.isEnabled = true
                            LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_TAB")
                                .post(true)
                            loadPageInfo(false)
                        }, {
                            view.isEnabled = true
                            CompatUtil.showToast("签到失败")
                        })
                    } else {
                        showSignIn7DaysTipDialog()
                        view.isEnabled = true
                    }
                } else {
                 view.isEnabled = true
                }

            }
            // Opens the share dialog with the default novel wrapped in ConvertBook, or null when
            // there is none, and passes no callback.
            includeFlGift.rbQrcode.setOnClickListener {
                DialogUtils.showShareDialog(
                    supportFragmentManager, AdManager.defaultNovel
                        ?.let { it1 -> ConvertBook(it1) }, null
                )
            }
            invertListAdapter.bindToRecyclerView(includeFlGift.inviteRecycleview)
            // Builds the empty-state view for the invite list with its own text; it stays hidden
            // until a first-page load comes back empty.
            invertListEmptyView =
                CompatUtil.getLayout(R.layout.nv_emptyview_style2, includeFlGift.inviteRecycleview)
                    ?.apply {
                        findViewById<AppCompatTextView>(R.id.textview)?.setText("暂无邀请记录")
                    }
            invertListAdapter.setEmptyView(invertListEmptyView)
            invertListAdapter.emptyView.gone()
        }
        return binding.includeFlGift
    }

    /**
     * Only the share path acts here: after a successful share it waits 1000 ms on the main
     * handler, then calls task_finish as the direct path does, posting the refresh event and
     * reloading on success.
     */
    private fun showSignIn7DaysTipDialog() {
        DialogUtils.showSignIn7DaysTipDialog(
            supportFragmentManager,
            object : TipCallback {
                override fun onShare() {
                    DialogUtils.showShareDialog(
                        supportFragmentManager, AdManager.defaultNovel
                            ?.let { it1 -> ConvertBook(it1) }, object : ShareCallback {
                            override fun shareSuccess() {
                                mainHandler.postDelayed({
                                    OkApi.task_finish(1, owner, {
                                        LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_TAB")
                                            .post(true)
                                        loadPageInfo(false)
                                    }, {
                                        CompatUtil.showToast("签到失败")
                                    })

                                }, 1000)
                            }

                            override fun shareFailure(str: String) {
                                CompatUtil.showToast(str)
                            }
                        })
                }

                // Cancelling the tip dialog does nothing; the sign button was already re-enabled
                // by the click handler.
                override fun onCancel() {

                }
            }
        )
    }

    /**
     * Uses pages of 50 with page = size / 50 + 1. Example: 0 rows requests page 1, and 73 rows
     * requests page 2 again, whose first 73 % 50 = 23 rows are dropped as already shown before the
     * rest are appended.
     */
    private fun loadInventList(isLoadMore: Boolean = false) {
        OkApi.task_InvitList(
            50,
            invertListAdapter.data.size / 50 + 1, owner, {
                // Closes the load-more indicator on each successful response; no failure callback
                // is passed, so a failed request leaves it open.
                binding.smartRefreshLayout.finishLoadMore()

                if (isLoadMore) invertListAdapter.addData(it.list.drop(invertListAdapter.data.size % 50))
                else {
                    // A non-paging load replaces all rows and shows the empty view only when the
                    // list is empty.
                    invertListAdapter.replaceData(it.list)
                    if (it.list.isEmpty()) {
                        invertListAdapter.emptyView.visible()
                    } else invertListAdapter.emptyView.gone()
                }
            }
        )
    }

    /**
     * Writes the server gold into the user object, notifies listeners, and rebuilds the day row
     * with one equal-width, 108dp-high child per Date.
     */
    private fun refreshCoinDateLl(itData:FlPageModel) {
        binding.apply {
            includeFlCoin.coinNum.setText(itData.user_gold.toString())
            UserCenterManager.getUser().gold = itData.user_gold
            LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
            includeFlCoin.coinDateLl.removeAllViews()
            val parentView = includeFlCoin.coinDateLl
            itData.date?.forEachIndexed { index, date ->
                val view = CompatUtil.getLayout(R.layout.nv_aditem_fl_coin_date, parentView, false)
                // The Date is stored as the tag and read back in the click handler.
                view.tag =date
                view.setOnClickListener (object : LoginOnclickListener(){
                    override fun onLoginClick(view: View) {
                      val tg=  view.tag as Date
                        // Entries are dated "M.D", so "3.14" splits into 3 and 14 and reacts to
                        // taps only when these equal CalendarUtil's current month and day.
                        val p = date.date.split(".")
                        val day = CalendarUtil.getDayOfMonth()
                        val month = CalendarUtil.getMonth()
                        if (p[0].toInt()==month&&p[1].toInt()==day){
                            if (tg.sign==1){
                                CompatUtil.showToast("您今天已签到")
                            }else {
                                OkApi.task_finish(1,owner,{
                                    // Marks the tagged Date as signed so a second tap shows the
                                    // already-signed toast; the entry's colours stay as they are
                                    // until the next page load.
                                    tg.sign = 1
                                    LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_HEADER").post(true)
                                },{
                                    CompatUtil.showToast("签到失败")
                                })
                            }
                        }
                    }
                })
                val layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        CompatUtil.dip2px(108F).toInt()
                    )
                // Width 0 with weight 1 divides the row equally among all entries.
                layoutParams.weight = 1F
                parentView.addView(view, layoutParams)

                val num = view.findViewById<AppCompatTextView>(R.id.num)
                num.text = date.gold_num.toString()
                // Signed entries show white text on the primary colour; unsigned ones show primary
                // text on the secondary colour.
                num.setTextColor(
                    if (date.sign == 1) num.resources.getColor(R.color.white)
                    else getPeelingPrimaryColor(this@GoldActivity)
                )
                num.backgroundTintList =
                    if (date.sign == 1) ColorStateList.valueOf(getPeelingPrimaryColor(this@GoldActivity))
                    else ColorStateList.valueOf(getPeelingSecondaryColor(this@GoldActivity))
                view.findViewById<AppCompatTextView>(R.id.point)
                    .backgroundTintList =
                    if (date.sign == 1) ColorStateList.valueOf(getPeelingPrimaryColor(this@GoldActivity))
                    else ColorStateList.valueOf(getPeelingSecondaryColor(this@GoldActivity))

                val day = view.findViewById<AppCompatTextView>(R.id.day)
                day.setTextColor(getPeelingPrimaryColor(this@GoldActivity))
                day.text = date.date

                // The first entry hides its left connector and the last hides its right one; with
                // a single entry only the left one is hidden, because of the else-if.
                if (index == 0) {
                    view.findViewById<View>(R.id.line_left).visibility = View.INVISIBLE
                } else if (index == itData.date?.size?.minus(1)) {
                    view.findViewById<View>(R.id.line_right).visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * Rebuilds the invite tier row. A tier counts as reached when the invite count is at least the
     * lower bound of its "a-b" range.
     */
    private fun refreshGiftCoinLL(itData:FlPageModel) {
        val num=itData.task_list.task_invit.num
        binding.apply {
            includeFlGift.giftCoinsll.removeAllViews()
            val parentView = includeFlGift.giftCoinsll
            itData.task_list.task_invit.tg?.forEachIndexed { index, tg ->

                val sign =   if (num>=tg.range.split("-")[0].toInt()) 1 else 0
                val view = CompatUtil.getLayout(R.layout.nv_aditem_fl_coin_date, parentView, false)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        CompatUtil.dip2px(108F).toInt()
                    )
                layoutParams.weight = 1F
                parentView.addView(view, layoutParams)

                // This local TextView shadows the invite count named num, which is why sign is
                // computed above before it.
                val num = view.findViewById<AppCompatTextView>(R.id.num)
                num.text = tg.gold
                num.setTextColor(
                    if (sign != 0) num.resources.getColor(R.color.white)
                    else getPeelingPrimaryColor(this@GoldActivity)
                )
                num.backgroundTintList =
                    if (sign != 0) ColorStateList.valueOf(getPeelingPrimaryColor(this@GoldActivity))
                    else ColorStateList.valueOf(getPeelingSecondaryColor(this@GoldActivity))
                view.findViewById<AppCompatTextView>(R.id.point)
                    .backgroundTintList =
                    if (sign != 0) ColorStateList.valueOf(getPeelingPrimaryColor(this@GoldActivity))
                    else ColorStateList.valueOf(getPeelingSecondaryColor(this@GoldActivity))

                val day = view.findViewById<AppCompatTextView>(R.id.day)
                day.setTextColor(getPeelingPrimaryColor(this@GoldActivity))
                // The range text is shown with the 人 suffix as the tier's label.
                day.text = tg.range + "人"

                if (index == 0) {
                    view.findViewById<View>(R.id.line_left).visibility = View.INVISIBLE
                } else if (index == itData.task_list.task_invit.tg.size-1) {
                    view.findViewById<View>(R.id.line_right).visibility = View.INVISIBLE
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    fun loadPageInfo(loading: Boolean = true) {
        binding.apply {
            if (loading) loadStateHelper?.startLoading()
            loadSingInfo()
            OkApi.task_listStatus( owner, {
                dataModel=it
                refreshCoinDateLl(it)
                refreshGiftCoinLL(it)
                loadStateHelper?.stopLoading()
                checkQiDaoText()
            }, {
                // The overlay is stopped on failure too, so a failed load never leaves it
                // spinning.
                loadStateHelper?.stopLoading()
            })
        }
    }


    private fun checkQiDaoText() {
        if (dataModel == null) {
            return
        }
        val it=dataModel as FlPageModel
        binding.apply {
            // signStatus 1 means already signed today, shown as a grey, unclickable "已签到" button.
            if (signStatus==1
            ) {
                includeFlCoin.tvQiandao.setBackgroundResource(R.drawable.nv_button_bg_gray)
                includeFlCoin.tvQiandao.setClickable(false)
                includeFlCoin.tvQiandao.setText("已签到")
                includeFlCoin.tvQiandao.setTextColor(CompatUtil.getColor(R.color.color_9DA3AC))
            } else {
                includeFlCoin.tvQiandao.setBackgroundResource(R.drawable.nv_button_bg)
                includeFlCoin.tvQiandao.setClickable(true)
                includeFlCoin.tvQiandao.setTextColor(CompatUtil.getColor(R.color.white))
                // "Share" is offered when entry 5 is signed but entry 6 is not. date[5] and
                // date[6] are read only when the server sent at least seven days.
                if (it.date.size >= 7 && it.date[5].sign==1
                    &&it.date[6].sign!=1
                ) {
                    includeFlCoin.tvQiandao.setText("分享")
                } else {
                    includeFlCoin.tvQiandao.setText("签到")
                }
            }

        }
    }
    /**
     * Stays -1 until task_signInfo answers; any value other than 1 is treated as not signed.
     */
    private var signStatus=-1
    private  fun loadSingInfo() {
        OkApi.task_signInfo(owner) {
            // Stored before the button refresh so checkQiDaoText reads the new status; if
            // dataModel is still null, the later list-status callback repeats the refresh.
            signStatus = it.sign_status
            checkQiDaoText()
        }
    }


    /**
     * Shows each invite's user and time in nv_aditem_fl_gift_log rows.
     */
    class InventListAdapter(list: MutableList<InvitLog>) :
        BaseQuickAdapter<InvitLog, BaseViewHolder>(R.layout.nv_aditem_fl_gift_log, list) {

        override fun convert(helper: BaseViewHolder, item: InvitLog) {
            helper.setText(R.id.phone, item.user)
            // ctime is multiplied by 1000, treating it as seconds and passing milliseconds to the
            // formatter.
            helper.setText(R.id.date, DateUtil.getFormatTime(item.ctime * 1000, "yyyy/MM/dd HH:mm:ss"))
        }

    }


    /**
     * A user change reloads the page info with the loading overlay.
     */
    override fun onChange(user: RespUser) {
        loadPageInfo()
    }

    /**
     * Base for clicks that require an account: when logged out it opens login via
     * GotoUtil.gotoLogin(true) and never calls onLoginClick.
     */
    abstract class LoginOnclickListener : View.OnClickListener {
        override fun onClick(p0: View) {
            if (!UserCenterManager.isLogin()) {
                GotoUtil.gotoLogin(true)
            } else {
                onLoginClick(p0)
            }
        }


        abstract fun onLoginClick(view: View)
    }

}
