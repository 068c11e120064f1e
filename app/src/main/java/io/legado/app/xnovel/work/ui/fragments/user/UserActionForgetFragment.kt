/*
 * Runs a second phone-based password-reset screen. The code button sends the typed phone to
 * OkApi.user_forgetsms. The confirm button checks the four fields in order, then calls
 * OkApi.user_forget with the phone, new password and code. Unlike the SMS reset fragment, it has
 * no field watchers or scroll forwarding, and on success it finishes only its own activity.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import io.legado.app.databinding.NvFragmentUseractionForgetpassBinding
import io.legado.app.xnovel.core.CoreBaseFragment
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.RespEmpty
import io.legado.app.xnovel.work.api.resp.RespUser
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.ui.impl.LoginToolbarListener
import io.legado.app.xnovel.work.utils.CompatUtil

class UserActionForgetFragment :
    CoreBaseFragment<NvFragmentUseractionForgetpassBinding>() {

    private var actionBarListener: LoginToolbarListener? = null

    override fun initBinding(): NvFragmentUseractionForgetpassBinding {
        return NvFragmentUseractionForgetpassBinding.inflate(layoutInflater)
    }


    override fun initView() {
        // All wiring happens inside this let, so nothing is attached while binding is null.
        binding?.let { binding ->

            //获取验证码
            binding.btnSmsGet.setOnClickListener {
                if (binding.editPhone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@setOnClickListener
                } else {
                    // On success the button's task is cancelled and then started again, which
                    // restarts it. The failure lambda is empty, so a failed request gives no
                    // feedback here.
                    OkApi.user_forgetsms(binding.editPhone.text.toString(), owner, {
                        CompatUtil.showToast("验证码已发送，请注意查收")
                        binding.btnSmsGet.task.cancel()
                        binding.btnSmsGet.task.start()
                    }) {

                    }
                }
            }
            //确认修改
            binding.btnConfirm.setOnClickListener {
                // Validation stops at the first failure. Here both password fields must be
                // non-empty and at least 6 characters long before they are compared, so "abc12"
                // entered twice is rejected on length, while "abcdef" against "abcdeg" reaches the
                // mismatch toast.
                if (binding.editPhone.text.toString().isEmpty()) {
                    CompatUtil.showToast("电话不能为空")
                    return@setOnClickListener
                } else if (binding.editSms.text.toString().isEmpty()) {
                    CompatUtil.showToast("短信不能为空")
                    return@setOnClickListener
                } else if (binding.editPass.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@setOnClickListener
                } else if (binding.editPassAgain.text.toString().isEmpty()) {
                    CompatUtil.showToast("密码不能为空")
                    return@setOnClickListener
                } else if (binding.editPass.text.toString().length < 6 || binding.editPassAgain.text.toString().length < 6) {
                    CompatUtil.showToast("请输入最不小于6位数密码")
                    return@setOnClickListener
                } else if (binding.editPassAgain.text.toString() != binding.editPass.text.toString()) {
                    CompatUtil.showToast("两次密码不一致")
                    return@setOnClickListener
                } else {
                    OkApi.user_forget(
                        binding.editPhone.text.toString(),
                        binding.editPass.text.toString(), binding.editSms.text.toString(), owner,
                        { resp: RespEmpty ->
                            CompatUtil.showToast("修改成功，请重新登录")
                            // The stored user is reset to a default RespUser before the activity
                            // closes, so the next use needs a fresh login with the new password.
                            UserCenterManager.setUser(RespUser())
                            finishActivity()
                        })
                }
            }


        }
    }
}
