/*
 * Handles account-and-password login. Two text watchers track whether each field has text and
 * repaint the login button to match. The login click checks the fields and the agreement checkbox
 * again before it calls OkApi.user_login. On success it adds the returned token as a common OkGo
 * header, stores the user, binds push to the user id, posts three LiveEventBus events and finishes
 * all user-action activities. The other links open the UserActionActivity route with a different
 * page name, or the web route with policy text, and onAttach captures the host so scrolling can be
 * forwarded.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.databinding.NvFragmentUseractionLoginBinding
import io.legado.app.push.PushUtils
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.FinishUtil

/**
 * 登录页面
 */
class UserActionLoginFragment : CoreBaseFragment<NvFragmentUseractionLoginBinding>(),
    NestedScrollView.OnScrollChangeListener {

    /**
     * Set by accountWatcher when the account field holds at least one character; loginButtonCheck
     * combines it with isPassWorldCheck to pick the button look.
     */
    private var isAccountCheck: Boolean = false
    private var isPassWorldCheck: Boolean = false
    /**
     * Captured in onAttach, and stays null when the host does not implement LoginToolbarListener,
     * so scroll offsets are then simply not forwarded.
     */
    private var actionBarListener: LoginToolbarListener? = null

    override fun initBinding() = NvFragmentUseractionLoginBinding.inflate(layoutInflater)

    private val accountWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        // Runs after every edit, so the button look follows the field as it is typed or cleared.
        override fun afterTextChanged(editable: Editable?) {
            isAccountCheck = editable?.length!! > 0
            loginButtonCheck()
        }
    }

    private val passtextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            isPassWorldCheck = editable?.length!! > 0
            loginButtonCheck()
        }
    }

    override fun initView() {
        binding?.run {

            edAccount.addTextChangedListener(accountWatcher) // 监听账号编辑框，实时更改登录按钮状态
            editPass.addTextChangedListener(passtextWatcher) // 监听密码编辑框，实时更改登录按钮状态

            clRootView.setOnClickListener { RxKeyboardTool.hideKeyboard(clRootView) }

            // The button colour is only a hint. This handler checks the fields itself, so a tap
            // with an empty field shows a toast instead of logging in.
            regBtnLogin.clickWithTrigger {
                // 账户密码登录
                val account = binding?.edAccount?.text.toString()
                val password = binding?.editPass?.text.toString()
                if (account.isEmpty()) {
                    CompatUtil.showToast("账户不能为空")
                    return@clickWithTrigger
                }
                if (password.isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                // The agreement checkbox is enforced only here, because loginButtonCheck ignores
                // it. When it is unchecked, the keyboard is also hidden so the toast and checkbox
                // stay visible.
                if (!cbTy.isChecked) {
                    CompatUtil.showToast("请点击同意保护政策下再登录哦")
                    activity?.let { RxKeyboardTool.hideSoftInput(it) }
                    return@clickWithTrigger
                }
                // The wait dialog is shown before the request and dismissed in both callbacks: the
                // success consumer and the trailing failure lambda.
                var dialog: WaitDialog? = WaitDialog()
                dialog?.show(childFragmentManager, "waitDialog")
                // On success the token header is registered with OkGo before the user is stored
                // and events are posted, so requests sent after this point carry the token.
                OkApi.user_login(account = account, pass = password, owner = owner, consumer = {
                    dialog?.dismiss()
                    // 保存登录成功的用户
                    val headers = HttpHeaders() // 公共请求头
                    headers.put("token", it.token)
                    OkGo.getInstance().addCommonHeaders(headers)
                    CompatUtil.showToast("登录成功")
                    UserCenterManager.setUser(it)
                    // 推送绑定账号
                    PushUtils.bindAccount(it.id)
                    // 通知
                    LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_NAME").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
                    FinishUtil.finishAllUserActionActivity()
                }
                ) { dialog?.dismiss() }
            }

            tvFindpass.clickWithTrigger { // 跳转到找回密码页面
                val options = Bundle()
                // The page name travels as a Serializable under "pageName". The find-password, SMS
                // and register links differ only in this value.
                options.putSerializable("pageName", UserActionActivity.PageName.Findpassword)
                ARouterUtil.startActivity("/activity/UserActionActivity", options)
            }

            tvSmslogin.clickWithTrigger { // 短信登录
                val options = Bundle()
                options.putSerializable("pageName", UserActionActivity.PageName.SmsLogin)
                ARouterUtil.startActivity("/activity/UserActionActivity", options)
            }

            regBtnReg.clickWithTrigger { // 立即注册
                // The current activity is finished first, then the register page is opened on the
                // same route.
                finishActivity()
                val options = Bundle()
                options.putSerializable("pageName", UserActionActivity.PageName.Register)
                ARouterUtil.startActivity("/activity/UserActionActivity", options)
            }

            // 同意条款
            cbTy.clickWithTrigger {
                // Repaints the button, which depends only on the two field flags, so toggling the
                // checkbox does not change its colour.
                loginButtonCheck()
            }

            // 跳转隐私权政策
            tvPrivacy.clickWithTrigger {
                val options = Bundle()
                options.putString("title", "隐私政策")
                options.putString("url", resources.getString(R.string.yinsiye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", options)
            }

            // 用户协议跳转
            tvAgree.clickWithTrigger {
                val options = Bundle()
                options.putString("title", "用户协议")
                options.putString("url", resources.getString(R.string.yonghuye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", options)
            }

        }
        binding?.run {
            ivAppLogo.setBackgroundResource(R.mipmap.app_icon) // 设置应用Logo
            root.setOnScrollChangeListener(this@UserActionLoginFragment) // 监听滑动
        }
    }

    /**
     * For example, account "a" and an empty password give the disabled drawable. When both fields
     * have text, the button takes colour index 0 of the AppSkin style, and falls back to the blue
     * resource when the theme has no value there.
     */
    private fun loginButtonCheck() {
        if (isAccountCheck && isPassWorldCheck) {
            val a =
                requireActivity().obtainStyledAttributes(R.styleable.AppSkin)
            binding?.regBtnLogin?.setBackgroundColor(
                a.getColor(
                    0,
                    CompatUtil.getColor(R.color.md_light_blue_3991F2)
                )
            ) //设置登录按钮背景
        } else {
            binding?.regBtnLogin?.background =
                resources.getDrawable(R.drawable.bg_widget_btn_disable, null) //设置登录按钮背景
        }
    }

    //为了监听Activity滚动,已写接口
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // runCatching absorbs the ClassCastException raised when the host is not a
        // LoginToolbarListener, leaving actionBarListener null.
        runCatching {
            actionBarListener = context as LoginToolbarListener
        }
    }

    /**
     * Only the vertical offset is passed to the host; the horizontal and old values are not used.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        actionBarListener?.scrollListener(scrollY)
    }

}
