/*
 * Runs a password-reset screen that works by phone and SMS code. The code button sends the typed
 * phone to OkApi.user_sms with the "forget" type. The confirm button checks all four fields, then
 * sends the phone, new password and code to OkApi.user_forget. Four text watchers each keep one
 * non-empty flag and call okButtonCheck after every edit, but that method only recolours the
 * confirm button, and the click handler still runs its own checks. Scroll changes of the root view
 * go to the host activity's LoginToolbarListener when the host implements it.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import androidx.core.widget.NestedScrollView

import com.tamsiree.rxkit.RxKeyboardTool

import io.legado.app.R
import io.legado.app.databinding.NvFragmentUseractionFindpasswordsmsBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RespEmpty
import io.legado.app.xnovel.work.api.resp.RespSms
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.FinishUtil
import io.legado.app.xnovel.work.utils.GotoUtil

class UserActionFindpasswordsmsFragment :
    CoreBaseFragment<NvFragmentUseractionFindpasswordsmsBinding>(),
    NestedScrollView.OnScrollChangeListener {

    /**
     * Set in onAttach only when the host context implements LoginToolbarListener; it stays null
     * otherwise, so scroll positions are then dropped.
     */
    private var actionBarListener: LoginToolbarListener? = null
    /**
     * One flag per input field, each true while that field is non-empty; okButtonCheck reads all
     * four together.
     */
    private var isPhoneEditCheck = false
    private var isVerifyCodeCheck = false
    private var isFirstPasswordCheck = false
    private var isSecondPasswordCheck = false


    private val firstPasswordWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Deleting the last character sets the flag back to false, so the button returns to
            // its disabled look.
            isFirstPasswordCheck = editable!!.isNotEmpty()
            okButtonCheck()
        }
    }

    private val secondPasswordCheckWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            isSecondPasswordCheck = editable!!.isNotEmpty()
            okButtonCheck()
        }
    }

    override fun initBinding(): NvFragmentUseractionFindpasswordsmsBinding {
        return  NvFragmentUseractionFindpasswordsmsBinding.inflate(layoutInflater)
    }


    override fun initView() {
        // All wiring happens inside this let, so nothing is attached while binding is null.
        binding?.let { binding ->
            binding.ivAppLogo.setBackgroundResource(R.mipmap.app_icon)
            // Each watcher updates its own flag and re-runs okButtonCheck, so the button's look
            // follows every keystroke in any of the four fields.
            binding.phone.addTextChangedListener(phoneWatcher)
            binding.editSms.addTextChangedListener(verifyCodeWatcher)
            binding.edPassward.addTextChangedListener(firstPasswordWatcher)
            binding.edPasswordAgain.addTextChangedListener(secondPasswordCheckWatcher)

            //点击任意除editText处  关闭键盘
            binding.clRootView.setOnClickListener {
                RxKeyboardTool.hideKeyboard(binding.clRootView)
            }
            //获取验证码
            binding.btnSmsGet.clickWithTrigger {
                // Only emptiness is checked before the request; any non-empty text is sent as
                // typed.
                if (binding.phone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@clickWithTrigger
                } else {
                    // On success the button's task is cancelled and then started, so a second
                    // successful send stops the running task before starting it again. The
                    // trailing failure lambda is empty, so a failed request shows nothing here.
                    OkApi.user_sms(binding.phone.text.toString(), "forget", owner, { resp: RespSms ->
                        CompatUtil.showToast("验证码已发送，请注意查收")
                        binding.btnSmsGet.task.cancel()
                        binding.btnSmsGet.task.start()
                    }) {

                    }
                }
            }


            binding.ibDeleteVerifyCode.clickWithTrigger {
                binding.editSms.text?.clear()
            }
            //确认修改
            binding.ok.clickWithTrigger {
                // Checks run in order and stop at the first failure, each with its own toast:
                // empty phone, empty code, empty password, mismatch, then length under 6. Because
                // mismatch is tested before length, "abcdef" against "abcdeg" reports the
                // mismatch, while "abc12" typed twice passes the match test and fails on length 5.
                if (binding.phone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@clickWithTrigger
                } else if (binding.editSms.text.toString().isEmpty()) {
                    CompatUtil.showToast("短信不能为空")
                    return@clickWithTrigger
                } else if (binding.edPassward.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                } else if (binding.edPasswordAgain.text.toString() != binding.edPassward.text.toString()) {
                    CompatUtil.showToast("两次密码不一致")
                    return@clickWithTrigger
                } else if (binding.edPassward.text.toString().length < 6 || binding.edPasswordAgain.text.toString().length < 6) {
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@clickWithTrigger
                } else {
                    OkApi.user_forget(
                        binding.phone.text.toString(),
                        binding.edPassward.text.toString(), binding.editSms.text.toString(), owner,
                        { resp: RespEmpty ->
                            CompatUtil.showToast("修改成功，请重新登录")
                            // On success the stored user is replaced by a default-constructed
                            // RespUser and every user-action activity is finished, so the user has
                            // to log in again.
                            UserCenterManager.setUser(RespUser())
                            FinishUtil.finishAllUserActionActivity()
                        })
                }
            }
            //跳转邮箱找回
            binding.emialfindpass.clickWithTrigger {
                // Closes this screen's activity before opening the Findpassword page of
                // UserActionActivity, so the two reset screens are not left open together.
                finishActivity()
                GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.Findpassword)
            }

            binding.root.setOnScrollChangeListener(this)
        }
    }


    /**
     * Changes only the background; the button stays clickable either way, and its click handler
     * does the real validation. With all four flags true it uses index 0 of the AppSkin styled
     * attributes as the colour, falling back to md_light_blue_3991F2 when the theme leaves it
     * unset. Otherwise it shows bg_widget_btn_disable.
     */
    private fun okButtonCheck() {
        if (isPhoneEditCheck && isVerifyCodeCheck && isFirstPasswordCheck && isSecondPasswordCheck) {
            val primaryColorArray = requireActivity().obtainStyledAttributes(R.styleable.AppSkin)
            binding?.let { it.ok?.setBackgroundColor(primaryColorArray.getColor(0, CompatUtil.getColor(R.color.md_light_blue_3991F2))) }
        } else {
            binding?.let { it.ok?.setBackground(resources.getDrawable(R.drawable.bg_widget_btn_disable,null)) }
        }
    }


    private val verifyCodeWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            isVerifyCodeCheck = editable!!.isNotEmpty()
            okButtonCheck()
        }
    }


    private val phoneWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            isPhoneEditCheck = editable!!.isNotEmpty()
            okButtonCheck()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            // A host that is not a LoginToolbarListener makes this cast throw; runCatching
            // swallows the exception and the listener stays null.
            actionBarListener = context as LoginToolbarListener
        }

    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the vertical offset is passed on, once for each scroll event of the root view.
        actionBarListener?.let { it.scrollListener(scrollY) }
    }


}
