/*
 * Resets an account password by email. Three text watchers track whether the email field and both
 * password fields are non-empty, and recolor the confirm button whenever any of them changes. The
 * confirm click validates the input locally, then calls the reset API while a wait dialog is
 * shown. The root scroll view's vertical offset is passed to the host activity when it implements
 * the toolbar listener. A second link leaves this screen for the SMS reset page.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.databinding.NvFragmentUseractionFindpasswordBinding
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.FinishUtil

class UserActionFindpasswordFragment : CoreBaseFragment<NvFragmentUseractionFindpasswordBinding>(),
    NestedScrollView.OnScrollChangeListener {

    private var actionBarListener: LoginToolbarListener? = null //上滑时通知顶部标题栏的监听器

    override fun initBinding(): NvFragmentUseractionFindpasswordBinding {
        return NvFragmentUseractionFindpasswordBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement LoginToolbarListener, runCatching swallows the
        // failed cast and the listener stays null, so scroll events are simply dropped.
        runCatching {
            actionBarListener = context as LoginToolbarListener
        }
    }

    /**
     * 邮箱是否输入校验
     */
    private var isEmailCheck = false

    /**
     * 第一次输入密码校验
     */
    private var isFirstPasswordCheck = false

    /**
     * 第二次输入密码校验
     */
    private var isSecondPasswordCheck = false

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: Editable?) {
            // Each watcher sets only its own flag, then re-evaluates all three, so the button
            // reflects the combined state after any single edit.
            isEmailCheck = s?.length!! > 0
            confirmButtonCheck()
        }
    }

    private val firstPasswordCheck = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: Editable?) {
            isFirstPasswordCheck = s?.length!! > 0
            confirmButtonCheck()
        }
    }

    private val secondPasswordCheckWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        override fun afterTextChanged(s: Editable?) {
            isSecondPasswordCheck = s?.length!! > 0
            confirmButtonCheck()
        }
    }

    override fun initView() {

        binding?.run {

            ivAppLogo.setBackgroundResource(R.mipmap.app_icon)

            edEmail.addTextChangedListener(emailWatcher)

            edPassword.addTextChangedListener(firstPasswordCheck)

            edPasswordAgain.addTextChangedListener(secondPasswordCheckWatcher) //输入密码第二次

            clRootView.setOnClickListener {
                RxKeyboardTool.hideKeyboard(clRootView)
            }

            tvConfirm.clickWithTrigger {
                val email = edEmail.text.toString()
                // Checks run in order (empty email, empty password, mismatch, then length), and
                // the first failure shows a toast and stops. For example, "12345" typed twice
                // passes the match check and is rejected only by the length rule.
                if (email.isEmpty()){
                    CompatUtil.showToast("账户不能为空")
                    return@clickWithTrigger
                }
                val password = edPassword.text.toString()
                if (password.isEmpty()){
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }

                val passwordAgain = edPasswordAgain.text.toString()
                if (password != passwordAgain){
                    CompatUtil.showToast("两次密码不一致")
                    return@clickWithTrigger
                }

                // The minimum length is 6 characters: a 5-character password fails and a
                // 6-character one passes.
                if (password.length < 6 || passwordAgain.length < 6){
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                }

                //设置弹窗的显示与隐藏
                val waitDialog = WaitDialog(requireActivity())
                // The dialog is shown before the request and dismissed in both callbacks, so it
                // never outlives the call's outcome.
                waitDialog.show()

                // The first lambda handles success by closing every user-action activity. The
                // second handles failure by only dismissing the dialog, which leaves the form
                // filled for another attempt.
                OkApi.user_forgetByEmail(
                    email,
                    password,
                    owner,
                    {
                        waitDialog.dismiss()
                        FinishUtil.finishAllUserActionActivity()
                    },
                    {
                        waitDialog.dismiss()
                    }
                )
            }

            tvSmsRetrievePassword.clickWithTrigger {
                // The current activity is finished before the SMS page starts, so going back does
                // not return to this email form.
                finishActivity()
                val bundle = Bundle()
                bundle.putSerializable("pageName", UserActionActivity.PageName.Findpasswordsms)
                ARouterUtil.startActivity("/activity/UserActionActivity", bundle)
            }

            // Registering on the binding root requires the layout root to be a NestedScrollView.
            root.setOnScrollChangeListener(this@UserActionFindpasswordFragment)
        }

    }

    /**
     * The button is only restyled, never disabled, so clicks still reach the validation in the
     * confirm handler. The enabled color is attribute index 0 of AppSkin, falling back to the
     * light blue color when the theme leaves it unset. The return type is Unit? because the true
     * branch yields a safe call on binding.
     */
    fun confirmButtonCheck(): Unit? {
        return if (isEmailCheck && isFirstPasswordCheck && isSecondPasswordCheck) {
            val array: TypedArray = requireActivity().obtainStyledAttributes(R.styleable.AppSkin)
            binding?.tvConfirm?.setBackgroundColor(
                array.getColor(
                    0,
                    CompatUtil.getColor(R.color.md_light_blue_3991F2)
                )
            )
        } else {
            binding?.tvConfirm?.background =
                resources.getDrawable(R.drawable.bg_widget_btn_disable, null)
            Unit
        }
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only the vertical offset is forwarded; the horizontal values are ignored.
        actionBarListener?.scrollListener(scrollY)
    }
}
