/*
 * Runs the account registration screen. It checks the account, password, confirmation and email
 * fields, then sends them with the invite field to the register API, and on success installs the
 * returned token and user. Four text watchers keep per-field non-empty flags and call
 * registButtonCheck after each edit, but that method only restyles the button. The real length,
 * match and email checks run inside the click handler. Vertical scroll offsets of the root view go
 * to the host when onAttach finds it implements LoginToolbarListener.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.databinding.NvFragmentUseractionRegisterBinding
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.FinishUtil
import io.legado.app.xnovel.work.utils.GotoUtil

/**
 * 注册
 *
 */
class UserActionRegisterFragment : CoreBaseFragment<NvFragmentUseractionRegisterBinding>(), NestedScrollView.OnScrollChangeListener {
    /**
     * Stays null when the host context is not a LoginToolbarListener, and scroll offsets are then
     * dropped.
     */
    private var actionBarListener: LoginToolbarListener? = null
    /**
     * These four flags record only whether each field is non-empty. They decide the button's look,
     * not whether a click may proceed.
     */
    private var isAccountCheck = false
    private var isFirstPassWordCheck = false
    private var isSecondPassWordCheck = false
    private var isEmailCheck = false

    override fun initBinding(): NvFragmentUseractionRegisterBinding {
        return NvFragmentUseractionRegisterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.run {
            ivAppLogo.setBackgroundResource(R.mipmap.app_icon)

            clRootView.setOnClickListener{
                RxKeyboardTool.hideKeyboard(clRootView)
            }
            // Checks run in a fixed order, and the first failure shows a toast and returns, so one
            // click shows at most one message. For example, a five-character account passes the
            // empty check but stops at the length check, even though the button may already look
            // enabled.
            regBtnReg.clickWithTrigger {
                if(edAccount.text.toString().isEmpty()){
                    CompatUtil.showToast("账号不能为空")
                    return@clickWithTrigger
                }
                if(edAccount.text.toString().length < 6){
                    CompatUtil.showToast("请输入最不小于6位数账号")
                    return@clickWithTrigger
                }
                if(edFirstPass.text.toString().isEmpty()){
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if(edSecondPass.text.toString().isEmpty()){
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if(edFirstPass.text.toString().length < 6){
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                }
                if(edSecondPass.text.toString().length < 6){
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                }
                // Reached only once both passwords have at least six characters, so a mismatch
                // message never hides a length error.
                if(edFirstPass.text.toString() != edSecondPass.text.toString()){
                    CompatUtil.showToast("两次密码不一致")
                    return@clickWithTrigger
                }
                if(edEmail.text.toString().isEmpty()){
                    CompatUtil.showToast("邮箱不能为空")
                    return@clickWithTrigger
                }
                // The only email rule is an @ somewhere in the text, so a value such as a@ passes.
                if(!edEmail.text.toString().contains("@")){
                    CompatUtil.showToast("请输入正确的邮箱地址")
                    return@clickWithTrigger
                }
                // The wait dialog is dismissed in both the success and failure callbacks, so it
                // closes on either outcome.
                val reg = WaitDialog(requireActivity())
                reg.show()
                // The invite field is sent as typed and may be empty, since no check covers it.
                OkApi.user_register(edAccount.text.toString(),edFirstPass.text.toString(), edEmail.text.toString(), edInvite.text.toString(),owner,{ data->
                    val headers = HttpHeaders()
                    // The token is added to OkGo's common headers so later OkGo requests carry it.
                    // Then the user is stored, and name, gold and avatar change events are posted
                    // before FinishUtil closes the user action screens.
                    headers.put("token",data.token)
                    OkGo.getInstance().addCommonHeaders(headers)
                    UserCenterManager.setUser(data)
                    LiveEventBus.get<Boolean>("USER_CHANGED_NAME").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
                    reg.dismiss()
                    CompatUtil.showToast("注册成功")
                    FinishUtil.finishAllUserActionActivity()
                },{ _ -> reg.dismiss() })
            }
            // The watchers are property initializers that run when the fragment is constructed, so
            // they are already set here although declared further down.
            edAccount.addTextChangedListener(accountWatcher)
            edFirstPass.addTextChangedListener(firstPassWordWatcher)
            edSecondPass.addTextChangedListener(secondPassWordWatcher)
            edEmail.addTextChangedListener(emailWatcher)
            regBtnLogin.clickWithTrigger {
                finishActivity()
                GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.Login)
            }
            root.setOnScrollChangeListener(this@UserActionRegisterFragment)
        }
    }

    /**
     * When all four flags are true, this reads colour index 0 of the AppSkin styleable from the
     * activity theme, falling back to the light blue resource. Otherwise it applies the disabled
     * drawable. Only the background changes, so the button stays clickable either way. For
     * example, filling all four fields and then clearing one swaps back to the disabled drawable.
     */
    private fun registButtonCheck() {
        if (isAccountCheck && isFirstPassWordCheck && isSecondPassWordCheck && isEmailCheck) {
            // 当所有输入框不为空时，设置颜色
            val array = requireActivity().obtainStyledAttributes(
                R.styleable.AppSkin
            )
            binding?.regBtnReg?.setBackgroundColor(
                array.getColor(0, CompatUtil.getColor(R.color.md_light_blue_3991F2))
            )
        } else {
            // 有输入框为空时，设置颜色
            binding?.regBtnReg?.background= resources.getDrawable(R.drawable.bg_widget_btn_disable,null)
        }
    }

    /**
     * runCatching swallows the ClassCastException when the host does not implement
     * LoginToolbarListener, which leaves the listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            this@UserActionRegisterFragment.actionBarListener =
                context as LoginToolbarListener
        }
    }
    /**
     * Only scrollY is forwarded. Horizontal and previous offsets are ignored.
     */
    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (actionBarListener)?.scrollListener(scrollY)
    }
    // 输入框的TextWatcher，更新各项是否已填写
    private val accountWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        // Runs after every edit, including deleting the last character, so the flag and button
        // style follow the field's current content.
        override fun afterTextChanged(editable: Editable?) {
            isAccountCheck = editable!!.isNotEmpty()
            registButtonCheck()
        }
    }
    private val firstPassWordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            isFirstPassWordCheck = editable!!.isNotEmpty()
            registButtonCheck()
        }
    }
    private val secondPassWordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            isSecondPassWordCheck = editable!!.isNotEmpty()
            registButtonCheck()
        }
    }
    private val emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            isEmailCheck = editable!!.isNotEmpty()
            registButtonCheck()
        }
    }
}
