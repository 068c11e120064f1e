/*
 * Drives an SMS-code login screen. Two text watchers track whether the phone and code fields are
 * non-empty and restyle the login button to match. The send-code button requests a code through
 * OkApi.user_sms, and the login button checks input and consent before calling OkApi.user_login. A
 * successful login installs the returned token as a global OkGo header, stores the user, binds
 * push, posts user-change events and finishes the user-action activities. Scroll offsets of the
 * root view are passed to the hosting activity when that activity implements LoginToolbarListener.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.tamsiree.rxkit.RxKeyboardTool
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import androidx.core.widget.NestedScrollView
import io.legado.app.R
import io.legado.app.databinding.NvFragmentUseractionLoginsmsBinding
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

class UserActionLoginSmsFragment : CoreBaseFragment<NvFragmentUseractionLoginsmsBinding>(), NestedScrollView.OnScrollChangeListener {


    /**
     * 回调
     */
    private var actionBarListener: LoginToolbarListener? = null

    /**
     * True while the phone field holds at least one character; it is kept in step by phoneWatcher
     * and read by loginButtonCheck.
     */
    private var isPhoneCheck = false

    private var isVerifyCodeCheck = false

    /**
     * Only afterTextChanged does any work: it refreshes the phone flag and then restyles the login
     * button.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The flag depends only on length, so an input of "1" already counts as filled.
            isPhoneCheck = s?.length!! > 0
            loginButtonCheck()
        }
    }

    private val verifyWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            isVerifyCodeCheck = s?.length!! > 0
            loginButtonCheck()
        }
    }


    override fun initBinding(): NvFragmentUseractionLoginsmsBinding =
        NvFragmentUseractionLoginsmsBinding.inflate(layoutInflater)

    /**
     * All listeners are attached inside binding?.let, so nothing is wired up when the binding is
     * null.
     */
    override fun initView() {

        binding?.let {
            binding ->
            binding.editPhone.addTextChangedListener(phoneWatcher)
            binding.editSms.addTextChangedListener(verifyWatcher)

            binding.clRootView.setOnClickListener {
                //隐藏软键盘
                RxKeyboardTool.hideKeyboard(binding.clRootView)
            }


            // This check runs before any request, so an empty phone number never reaches
            // OkApi.user_sms.
            binding.btnSmsGet.clickWithTrigger {
                if (binding.editPhone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@clickWithTrigger
                }
                // On success the button's task is cancelled and then started again, so a second
                // send restarts it instead of running it twice. The error callback is empty, so a
                // failure shows nothing here.
                OkApi.user_sms(binding.editPhone.text.toString(), "login", owner = owner, consumer = {
                    CompatUtil.showToast("验证码已发送，请注意查收")
                    binding.btnSmsGet.task.cancel()
                    binding.btnSmsGet.task.start()
                }, errorCallback = {
                })
            }

            binding.ivDeleteVerifyCode.clickWithTrigger {
                binding.editSms.text?.clear()
            }

            // The current activity is finished first, and then UserActionActivity is opened again
            // with pageName set to Findpassword.
            binding.tvFindpass.clickWithTrigger {
                finishActivity()
                val bundle = Bundle()
                bundle.putSerializable("pageName", UserActionActivity.PageName.Findpassword)
                ARouterUtil.startActivity("/activity/UserActionActivity", bundle)
            }

            binding.tvAcclogin.clickWithTrigger {
                finishActivity()
            }

            // Checks run in this order: phone, then code, then the consent checkbox. Only the
            // first failing check shows its toast.
            binding.btnSmsLogin.clickWithTrigger {
                if (binding.editPhone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@clickWithTrigger
                } else if (binding.editSms.text.toString().isEmpty()) {
                    CompatUtil.showToast("短信不能为空")
                    return@clickWithTrigger
                }

                // If consent is missing, the soft keyboard is also hidden so the toast is not
                // covered.
                if (!binding.cbTy.isChecked) {
                    CompatUtil.showToast("请点击同意保护政策下再登录哦")
                    activity?.let { it1 -> RxKeyboardTool.hideSoftInput(it1) }
                    return@clickWithTrigger
                }

                // The dialog is dismissed in both the success and the error callbacks, so it
                // closes whatever the login result.
                val waitDialog = WaitDialog()
                waitDialog.show(childFragmentManager, "waitDialog")


                // Adding the token as an OkGo common header makes every later OkGo request carry
                // it. The three LiveEventBus posts then tell listeners to reload the avatar, name
                // and gold.
                OkApi.user_login(binding.editPhone.text.toString(), binding.editSms.text.toString(), owner = owner, consumer = {
                    waitDialog.dismiss()
                    val httpHeaders = HttpHeaders()
                    httpHeaders.put("token", it.token)
                    OkGo.getInstance().addCommonHeaders(httpHeaders)//全局公共头
                    CompatUtil.showToast("登录成功")
                    UserCenterManager.setUser(it)
                    PushUtils.bindAccount(it.id)
                    //修改了用户的头像
                    LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
                    //修改了用户的昵称
                    LiveEventBus.get<Boolean>("USER_CHANGED_NAME").post(true)
                    LiveEventBus.get<Boolean>("USER_CHANGED_GOLD").post(true)
                    FinishUtil.finishAllUserActionActivity()
                }, errorCallback = {
                    waitDialog.dismiss()
                })

            }

            // Opens CommonWebActivity with a title and a URL taken from string resources. The
            // agreement link below does the same with different values.
            binding.tvPrivacy.clickWithTrigger {
                val bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("url", resources.getString(R.string.yinsiye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
            }

            binding.tvAgree.clickWithTrigger {
                val bundle = Bundle()
                bundle.putString("title", "用户协议")
                bundle.putString("url", resources.getString(R.string.yonghuye))
                ARouterUtil.startActivity("/activity/CommonWebActivity", bundle)
            }

            binding.tvRegister.clickWithTrigger {
                finishActivity()
                val bundle = Bundle()
                bundle.putSerializable("pageName", UserActionActivity.PageName.Register)
                ARouterUtil.startActivity("/activity/UserActionActivity", bundle)
            }


            binding.ivAppLogo.setBackgroundResource(R.mipmap.app_icon)
            binding.root.setOnScrollChangeListener(this)


        }

    }


    /**
     * The enabled style is used only when both flags are true. For example, with the phone filled
     * and the code empty, the disabled drawable is set. The button's click handler stays attached
     * either way.
     */
    private fun loginButtonCheck() {
        if (isPhoneCheck && isVerifyCodeCheck) {
            // Reads the colour at index 0 of the AppSkin styleable from the activity theme. If the
            // theme leaves it unset, the fallback is md_light_blue_3991F2.
            val typedArray = requireActivity().obtainStyledAttributes(R.styleable.AppSkin)
            binding?.let {
                binding ->
                binding.btnSmsLogin?.setBackgroundColor(
                        typedArray.getColor(
                                0,
                                CompatUtil.getColor(R.color.md_light_blue_3991F2)
                        )
                )
            }

        } else {
            binding?.let {
                binding ->
                binding.btnSmsLogin?.background = this.resources.getDrawable(R.drawable.bg_widget_btn_disable, null)
            }

        }
    }

    /**
     * 重写 onAttach 获取回调
     * @param context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement LoginToolbarListener, the cast throws and the
        // error is swallowed. The listener then stays null and scroll changes are dropped.
        try {
            actionBarListener = context as LoginToolbarListener
        } catch (e: Throwable) {

        }
    }

    /**
     * Only the vertical offset is passed on. The horizontal and old values are ignored.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        actionBarListener?.scrollListener(scrollY)
    }

}
