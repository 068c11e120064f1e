/*
 * Builds a sign-in and invite reward tab: a coin header with a row of sign-in days, a sign-in
 * button, withdrawal and invite-record entries, a row of invite reward tiers and a paged list of
 * invite records. initView registers event-bus observers, wires the views, then requests page data
 * and the first invite page. loadPageInfo fires the sign-status and page-model requests side by
 * side; both callbacks end in checkQiDaoText, which reads the shared signStatus and dataModel, so
 * the button settles on whichever response arrives last. User changes reach onChange through
 * UserCenterManager and reload both parts, and login-only clicks go through LoginOnclickListener.
 */
package io.legado.app.xnovel.work.ui.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.R
import io.legado.app.databinding.NvFragmentNavtabFlBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.utils.mainHandler
import io.legado.app.utils.observeEvent
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseFragment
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
import io.legado.app.xnovel.work.ui.activitys.InvitRecordActivity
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
import io.legado.app.xnovel.work.utils.getPeelingPrimaryColor
import io.legado.app.xnovel.work.utils.getPeelingSecondaryColor
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.LoginUtil

/**
 * Acts as a UserCenterManager user-change listener; registration follows the fragment's
 * onCreate/onDestroy, not the view's lifecycle.
 */
class NavTabFlFragment : CoreBaseFragment<NvFragmentNavtabFlBinding>(),
    UserCenterManager.IUserChangeListener {
    override fun initBinding() = NvFragmentNavtabFlBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy so the manager's listener collection does not keep
        // calling a destroyed fragment.
        UserCenterManager.listeners.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserCenterManager.listeners.remove(this)
    }

    /**
     * The sign-in event reloads the page without the loading animation; the gold event only
     * rewrites the coin label from the cached user and makes no request.
     */
    private fun initLiveBus() {
        observeEvent<Boolean>("SIGN_SUCCESS_REFRESH_FL_TAB") {
            loadPageInfo(false)
        }
        observeEvent<Boolean>("USER_CHANGED_GOLD") {
            binding?.let {
                it.includeFlCoin.coinNum.text = UserCenterManager.getUser().gold.toString()
            }
        }
    }

    /**
     * findBinding must run before the loads: it creates loadStateHelper, so an earlier
     * loadPageInfo would skip its loading animation, and it attaches the adapter and empty view
     * that loadInventList toggles.
     */
    override fun initView() {
        initLiveBus()
        findBinding()
        loadPageInfo()
        loadInventList()
    }

    //邀请页面
    private var invertListEmptyView: View? = null
    private var loadStateHelper: PageLoadStateHelper? = null
    /**
     * Created with the fragment rather than the view, so rows survive until replaced;
     * loadInventList derives the next page number from this adapter's row count.
     */
    private var invertListAdapter = InventlistAdapter(ArrayList())

    /**
     * Does nothing when the binding is null, since the whole body runs inside binding?.run.
     */
    private fun findBinding() = binding?.run {
        loadStateHelper = PageLoadStateHelper(rootView)
        smartRefreshLayout.setEnableRefresh(true)
        // The refresh indicator is closed at once and page info reloads silently; pull-to-refresh
        // does not reload the invite list.
        smartRefreshLayout.setOnRefreshListener {
            smartRefreshLayout.finishRefresh()
            loadPageInfo(false)
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadInventList(true)
        }
        includeFlGift.apply {
            FakeBoldSpan.setText(yaoqingTitle, "邀请有礼")
            FakeBoldSpan.setText(fenxiangTitle, "仅需两步，金币到手")
        }
        includeFlCoin.apply {
            // Pushes the coin header below the status bar by its height, or by 0 when the fragment
            // has no context.
            root.setPadding(0, context?.getStatusBarHeight() ?: 0, 0, 0)
            //我的邀请
            coinDetail.setOnClickListener(object : LoginOnclickListener() {
                override fun onLoginClick(view: View) {
                    view.context.startActivity(Intent(view.context, InvitRecordActivity::class.java))
                }
            })
            //去提现
            coinTx.setOnClickListener(object : LoginOnclickListener() {
                // Withdrawal needs two things in order: a bound phone, then at least one bank card
                // from page 1 of the bank list. Missing either shows a confirm dialog whose second
                // action opens the matching bind page; with both, the withdrawal page opens
                // through ARouter with a "pageName" extra.
                override fun onLoginClick(view: View) {
                    if (!UserCenterManager.isBindPhone()) {
                        ConfirmDialog(
                            "未绑定手机",
                            "需要绑定手机号码才能继续操作",
                            "取消",
                            "去绑定",
                            { },
                            {
                                GotoUtil.gotoUserActionActivity(
                                    UserActionActivity.PageName.BindPhone,
                                    UserActionActivity.PageFrom.Bindcard
                                )
                            }).show(parentFragmentManager, "confirmDialog")
                    } else {
                        val wait = WaitDialog()
                        wait.show(childFragmentManager, "waitDialog")
                        // The wait dialog is dismissed in both the success and the failure
                        // callback.
                        OkApi.gold_bankList(1, owner, { list ->
                            wait.dismiss()
                            if (list.list.isEmpty()) {
                                ConfirmDialog(
                                    "未绑定银行卡",
                                    "需需要绑定银行卡才能继续操作",
                                    "取消",
                                    "去绑定",
                                    { },
                                    {
                                        val bundle = Bundle()
                                        bundle.putSerializable("pageName", BankActionActivity.BankPageName.BindCard)
                                        ARouterUtil.startActivity(
                                            "/activity/BankActionActivity",
                                            bundle
                                        )
                                    }).show(parentFragmentManager, "confirmDialog")
                            } else {
                                val bundle = Bundle()
                                bundle.putSerializable("pageName", BankActionActivity.BankPageName.Tixian)
                                ARouterUtil.startActivity(
                                    "/activity/BankActionActivity",
                                    bundle
                                )
                            }
                        }, {
                            wait.dismiss()
                        })
                    }
                }
            })
            //去签到
            tvQiandao.clickWithTrigger(1500) { button ->
                button.isEnabled = false
                if (LoginUtil.checkLoginAction()) {
                    dataModel?.let { model ->
                        if (model.date.size < 7) {
                            button.isEnabled = true
                        } else if (model.date[5].sign == 1) {
                            showSignIn7DaysTipDialog()
                            button.isEnabled = true
                        } else {
                            //去签到
                            OkApi.task_finish(1, owner, {
                                button.isEnabled = true
                                LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_TAB").post(true)
                                // The success path posts to the other tab's refresh key and
                                // reloads this page, which refetches signStatus and redraws the
                                // day row and button.
                                loadPageInfo(false)
                            }, {
                                button.isEnabled = true
                                context?.let {
                                    Toast.makeText(it, "签到失败", Toast.LENGTH_LONG).show()
                                }
                            })
                        }
                    } ?: kotlin.run {
                        button.isEnabled = true
                    }
                } else {
                    button.isEnabled = true
                }
            }
        }
        includeFlGift.apply {
            rbQrcode.setOnClickListener {
                // Shares a ConvertBook built from AdManager.defaultNovel, or null when there is
                // none, with no result callback.
                DialogUtils.showShareDialog(
                    childFragmentManager, AdManager.defaultNovel?.run {
                        ConvertBook(this)
                    }, null
                )
            }
            invertListAdapter.bindToRecyclerView(inviteRecycleview)
            // The empty view is inflated into the list with its message set, then hidden so it
            // does not show before the first response; loadInventList shows it only after a full
            // reload returns no rows.
            invertListEmptyView = CompatUtil.getLayout(R.layout.nv_emptyview_style2, inviteRecycleview)?.apply {
                findViewById<AppCompatTextView>(R.id.textview)?.apply {
                    text = "暂无邀请记录"
                }
            }
            invertListAdapter.emptyView = invertListEmptyView
            invertListAdapter.emptyView.gone()
        }
    }

    /**
     * Sharing from the tip dialog counts as signing in: on share success it waits 1000 ms on the
     * main handler, then sends the same task_finish(1) request as the button. Cancelling does
     * nothing.
     */
    private fun showSignIn7DaysTipDialog() {
        DialogUtils.showSignIn7DaysTipDialog(
            childFragmentManager, object : TipCallback {
                override fun onShare() {
                    DialogUtils.showShareDialog(
                        childFragmentManager,
                        AdManager.defaultNovel?.run { ConvertBook(this) },
                        object : ShareCallback {
                            override fun shareSuccess() {
                                mainHandler.postDelayed({
                                    OkApi.task_finish(1, owner, {
                                        LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_TAB")
                                            .post(true)
                                        loadPageInfo(false)
                                    }, {
                                        context?.let {
                                            Toast.makeText(it, "签到失败", Toast.LENGTH_LONG).show()
                                        }
                                    })
                                }, 1000)
                            }

                            override fun shareFailure(error: String) {
                                Toast.makeText(requireActivity(), error, Toast.LENGTH_LONG).show()
                            }
                        })
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Only the success callback is handled, and it always closes the load-more indicator; appends
     * add rows without touching the empty view, while a full reload replaces all rows and sets the
     * empty view from the result.
     */
    private fun loadInventList(isLoadMore: Boolean = false) {
        // Page number is derived from rows already loaded, assuming full pages of 50. With 100
        // rows the next request is page 3. A short last page means there are no more rows, so
        // load-more stops there. A full reload always starts at page 1.
        if (isLoadMore && invertListAdapter.data.size % 50 != 0) {
            binding?.smartRefreshLayout?.finishLoadMore()
            return
        }
        OkApi.task_InvitList(50, if (isLoadMore) invertListAdapter.data.size / 50 + 1 else 1, owner, {
            binding?.smartRefreshLayout?.finishLoadMore()
            if (isLoadMore) {
                invertListAdapter.addData(it.list)
            } else {
                invertListAdapter.replaceData(it.list)
                if (it.list.isEmpty()) {
                    invertListAdapter.emptyView.visible()
                } else {
                    invertListAdapter.emptyView.gone()
                }
            }
        })
    }

    /**
     * Last page model received; null until the first successful response, and a failed reload
     * leaves the previous one in place.
     */
    var dataModel: FlPageModel? = null
    /**
     * Sign info and page status are requested independently, so their callbacks can arrive in
     * either order. The loading animation starts only when withloadingAnim is true and stops on
     * success or failure of the status request.
     */
    private fun loadPageInfo(withloadingAnim: Boolean = true) {
        if (withloadingAnim) loadStateHelper?.startLoading()
        loadSingInfo()
        OkApi.task_listStatus(owner, {
            dataModel = it
            refreshCoinDateLl(it)
            refreshGiftCoinLL(it)
            loadStateHelper?.stopLoading()
            checkQiDaoText()
        }, {
            loadStateHelper?.stopLoading()
        })
    }

    /**
     * -1 until sign info arrives; every value except 1 leaves the button active.
     */
    private var signStatus = -1
    /**
     * Does nothing until dataModel exists. Example: signStatus 1 gives a grey non-clickable "已签到";
     * signStatus 0 with day 5 signed and day 6 unsigned gives "分享"; otherwise "签到".
     */
    private fun checkQiDaoText() {
        val dataModel = this.dataModel ?: return
        if (signStatus == 1) {
            binding?.includeFlCoin?.tvQiandao?.apply {
                setBackgroundResource(R.drawable.nv_button_bg_gray)
                isClickable = false
                text = "已签到"
                setTextColor(CompatUtil.getColor(R.color.color_9DA3AC))
            }
        } else {
            binding?.includeFlCoin?.tvQiandao?.apply {
                setBackgroundResource(R.drawable.nv_button_bg)
                isClickable = true
                setTextColor(CompatUtil.getColor(R.color.white))
                // Indexes 5 and 6 are read only when the server sent at least seven days, as the
                // sign-in click handler checks too.
                if (dataModel.date.size >= 7 && dataModel.date[5].sign == 1 && dataModel.date[6].sign != 1) {
                    binding?.includeFlCoin?.tvQiandao?.text = "分享"
                } else {
                    binding?.includeFlCoin?.tvQiandao?.text = "签到"
                }
            }
        }
    }

    //日历天数
    private fun refreshCoinDateLl(itData: FlPageModel) {
        if (binding == null) return
        binding?.includeFlCoin?.coinNum?.text = itData.user_gold.toString()
        binding?.includeFlCoin?.coinDateLl?.removeAllViews()
        binding?.includeFlCoin?.coinDateLl?.let { coinDateLl ->
            itData.date.forEachIndexed { index, date ->
                val cv = CompatUtil.getLayout(
                    R.layout.nv_aditem_fl_coin_date, coinDateLl, false
                )
                // The tag is the same Date object held in itData.date, so the click handler's sign
                // update also changes that list entry.
                cv.tag = date
                //重复点击去签到
                cv.setOnClickListener(object : LoginOnclickListener() {
                    override fun onLoginClick(view: View) {
                        val tagDate = view.tag as Date
                        // The date text is split on "."; the first part is compared with
                        // CalendarUtil.getMonth and the second with CalendarUtil.getDayOfMonth,
                        // and a click on any other day does nothing.
                        if (date.date.split(".").run {
                                this[0].toInt() == CalendarUtil.getMonth() && this[1].toInt() == CalendarUtil.getDayOfMonth()
                            }
                        ) {
                            if (tagDate.sign == 1) {
                                CompatUtil.showToast("您今天已签到")
                            } else {
                                OkApi.task_finish(1, owner, {
                                    // Only the Date object is marked signed; the cell keeps its
                                    // colours until the row is next rebuilt, and the header
                                    // refresh is announced on the event bus.
                                    tagDate.sign = 1
                                    LiveEventBus.get<Boolean>("SIGN_SUCCESS_REFRESH_SJ_HEADER").post(true)
                                }, {
                                    context?.let {
                                        Toast.makeText(it, "签到失败", Toast.LENGTH_LONG).show()
                                    }
                                })
                            }
                        }
                    }
                })
                // Zero width with weight 1 gives every cell an equal share of the row at a fixed
                // 108dp height.
                val lp =
                    LinearLayout.LayoutParams(0, CompatUtil.dip2px(108F).toInt()).apply {
                        weight = 1F
                    }
                coinDateLl.addView(cv, lp)
                cv.findViewById<AppCompatTextView>(R.id.num).apply {
                    text = date.gold_num.toString()
                    // Signed days show white text on a primary-colour tint; unsigned days show
                    // primary-colour text on a secondary-colour tint.
                    setTextColor(
                        if (date.sign == 1) resources.getColor(R.color.white) else getPeelingPrimaryColor(requireActivity())
                    )
                    backgroundTintList = if (date.sign == 1) ColorStateList.valueOf(
                        getPeelingPrimaryColor(requireActivity())
                    ) else ColorStateList.valueOf(
                        getPeelingSecondaryColor(requireActivity())
                    )
                }
                cv.findViewById<AppCompatTextView>(R.id.point).apply {
                    backgroundTintList = if (date.sign == 1) ColorStateList.valueOf(
                        getPeelingPrimaryColor(requireActivity())
                    ) else ColorStateList.valueOf(
                        getPeelingSecondaryColor(requireActivity())
                    )
                }
                cv.findViewById<AppCompatTextView>(R.id.day).apply {
                    setTextColor(getPeelingPrimaryColor(requireActivity()))
                    text = date.date
                }
                // Connector lines are hidden at the row's ends. With a single day only the left
                // line is hidden, because the last-index check is an else branch.
                if (index == 0) {
                    cv.findViewById<View>(R.id.line_left).visibility = View.INVISIBLE
                } else if (index == itData.date.size - 1) {
                    cv.findViewById<View>(R.id.line_right).visibility = View.INVISIBLE
                }
            }
        }
    }

    //邀请页面
    private fun refreshGiftCoinLL(itData: FlPageModel) {
        val currentNum = itData.task_list.task_invit.num
        if (binding == null) return
        binding?.includeFlGift?.giftCoinsll?.removeAllViews()
        binding?.includeFlGift?.giftCoinsll?.let { giftCoinsll ->
            itData.task_list.task_invit.tg.forEachIndexed { index, tg ->
                val isMatch = currentNum >= tg.range.split("-")[0].toInt()
                val cv = CompatUtil.getLayout(
                    R.layout.nv_aditem_fl_coin_date, giftCoinsll, false
                )
                val lp =
                    LinearLayout.LayoutParams(0, CompatUtil.dip2px(108F).toInt()).apply {
                        weight = 1F
                    }
                giftCoinsll.addView(cv, lp)
                cv.findViewById<AppCompatTextView>(R.id.num).apply {
                    text = tg.gold
                    setTextColor(
                        if (isMatch) resources.getColor(R.color.white) else getPeelingPrimaryColor(
                            requireActivity()
                        )
                    )
                    backgroundTintList = if (isMatch) ColorStateList.valueOf(
                        getPeelingPrimaryColor(requireActivity())
                    ) else ColorStateList.valueOf(
                        getPeelingSecondaryColor(requireActivity())
                    )
                }
                cv.findViewById<AppCompatTextView>(R.id.point).apply {
                    backgroundTintList = if (isMatch) ColorStateList.valueOf(
                        getPeelingPrimaryColor(requireActivity())
                    ) else ColorStateList.valueOf(
                        getPeelingSecondaryColor(requireActivity())
                    )
                }
                cv.findViewById<AppCompatTextView>(R.id.day).apply {
                    setTextColor(getPeelingPrimaryColor(requireActivity()))
                    // The range text is shown as-is with "人" appended, and the gold text is shown
                    // without conversion.
                    text = tg.range + "人"
                }
                if (index == 0) {
                    cv.findViewById<View>(R.id.line_left).visibility = View.INVISIBLE
                } else if (index == itData.task_list.task_invit.tg.size - 1) {
                    cv.findViewById<View>(R.id.line_right).visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * onLoginClick runs only when a user is logged in; otherwise the click opens the login flow
     * through GotoUtil.gotoLogin(true). Invite records, withdrawal and the day cells use it.
     */
    abstract class LoginOnclickListener : View.OnClickListener {
        override fun onClick(p0: View) {
            if (UserCenterManager.isLogin()) {
                onLoginClick(p0)
            } else {
                GotoUtil.gotoLogin(true)
            }
        }

        abstract fun onLoginClick(view: View)
    }

    /**
     * Stores the server's sign status, then updates the button; no failure callback is passed, so
     * a failed request leaves signStatus as it was.
     */
    private fun loadSingInfo() {
        OkApi.task_signInfo(owner, {
            signStatus = it.sign_status
            checkQiDaoText()
        })
    }

    override fun onChange(user: RespUser) {
        // Reloads with the loading animation for the new user.
        loadPageInfo()
        // The invite list is the signed-in user's own: it is reloaded for a new user and emptied
        // on sign-out.
        if (UserCenterManager.isLogin()) loadInventList() else invertListAdapter.replaceData(arrayListOf())
    }

    /**
     * Each row shows the invite's user text and its ctime, taken as seconds and multiplied by 1000
     * to milliseconds before formatting as "yyyy/MM/dd HH:mm:ss".
     */
    class InventlistAdapter constructor(list: List<InvitLog>) :
        BaseQuickAdapter<InvitLog, BaseViewHolder>(R.layout.nv_aditem_fl_gift_log, list) {
        override fun convert(helper: BaseViewHolder, item: InvitLog) {
            helper.setText(R.id.phone, item.user)
            helper.setText(
                R.id.date,
                DateUtil.getFormatTime(item.ctime.toLong().times(1000), "yyyy/MM/dd HH:mm:ss")
            )
        }
    }

}
