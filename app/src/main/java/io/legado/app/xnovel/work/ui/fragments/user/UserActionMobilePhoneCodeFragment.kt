/*
 * Drives the step where the user enters an SMS code to bind a phone number. On creation it starts
 * a resend countdown, shows which number the code went to, and hands a ProxyClick to the layout
 * binding. A non-empty code is submitted through the activity-scoped BindPhoneViewModel, whose
 * emptyBean result posts the number on the event bus and opens a reward dialog. Each respSms
 * result restarts the countdown, and the countdown is cancelled when the view is destroyed.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.base.VMBaseFragment
import io.legado.app.databinding.FragmentMobilePhoneCodeBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreApplicationManager
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.dialogs.Confirm02Dialog
import io.legado.app.xnovel.work.ui.fragments.user.viewmodel.BindPhoneViewModel
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.interval.Interval
import java.util.concurrent.TimeUnit

/**
 * 输入验证码
 */
class UserActionMobilePhoneCodeFragment(var mobilePhone: String,var bind_phone:Int) :VMBaseFragment<BindPhoneViewModel>(
    R.layout.fragment_mobile_phone_code) {
    // For the fragment manager's re-creation of the page; UserActionActivity.initView then
    // replaces that copy with one built from the intent's values.
    constructor() : this("", 0)

    private val binding by viewBinding(FragmentMobilePhoneCodeBinding::bind)
    /**
     * Scoped to the host activity, so this page reads the same LiveData as any other fragment in
     * that activity.
     */
    override val viewModel: BindPhoneViewModel by activityViewModels()
    /**
     * Reassigned on every initInterval call; intervalCancel checks isInitialized so teardown works
     * even if it was never set.
     */
    private lateinit var interval: Interval
    var sms:String =""

    @SuppressLint("SetTextI18n")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The countdown starts at once because the code is taken to have been sent before this
        // page opened.
        initInterval(60)
        onDataBinding()
        Log.e("PhoneCode==", "bind_phone==bind_phone=" + bind_phone+ "=")

        val spanned = Html.fromHtml("验证码短信已发送到" + mobilePhone
                + "，60秒未收到短信，可使用<font color='#3991F2'>  语音验证码 </font>")
        binding.tvContent.setText(spanned)

        binding.click = ProxyClick()

    }


    inner class ProxyClick() {

        fun onSendCode(){
            // The code is trimmed, so input made only of spaces counts as empty: a toast is shown
            // and no request is made.
            sms = binding.acedCode.text.toString().trim()
            if (TextUtils.isEmpty(sms)){
                CompatUtil.showToast("请输入验证码")
                return
            }
            viewModel.user_bindPhone(mobilePhone,sms,viewLifecycleOwner)

        }
        fun userSms() {
            viewModel.user_sms(mobilePhone,viewLifecycleOwner)
        }


    }

    private fun onDataBinding() {

        // Any emptyBean emission is handled as a successful binding.
        viewModel.emptyBean.observe(viewLifecycleOwner) {
            val trim = mobilePhone
            LiveEventBus.get<String>("USER_BIND_PHONE_SUCCESS")
                .post(trim)
            Confirm02Dialog(
                "恭喜您!",
                "手机号已成功绑定，获得",
                bind_phone.toString() + "金币",
                "",
                "我知道了",
                {
                },
                {
                    // The confirm button runs finishFindAllActivity with the host activity's
                    // class, then opens the BindPhone page of UserActionActivity.
                    CoreApplicationManager.finishFindAllActivity(requireActivity()::class.java)
                    GotoUtil.gotoUserActionActivity(UserActionActivity.PageName.BindPhone)
                }
            ).show(childFragmentManager, "Confirm02Dialog")
        }

        viewModel.respSms.observe(viewLifecycleOwner) {
            // 发送验证码开启定时器
            initInterval(60)

        }
    }

    /**
     * 初始化定时器
     */
    private fun initInterval(downTime: Long) {
        interval = Interval(0, 1, TimeUnit.SECONDS, 60).life(this)
        // Each tick disables the resend button and shows the tick value in its label; finish
        // re-enables it and restores the plain label.
        interval.subscribe { next ->
                binding.btnSendCode.setText("(" + next + ")" + "重新获取")
                binding.btnSendCode.setEnabled(false)
            }.finish {
                binding.btnSendCode.setText("重新获取")
                binding.btnSendCode.setEnabled(true)
            }.start()

        Log.e("获取验证码", "mobilePhone== " + mobilePhone+ "===")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops tick callbacks from writing to the binding after the view is gone.
        intervalCancel()
    }

    private fun intervalCancel() {
        if (this::interval.isInitialized) {
            interval.cancel()
        }
    }
}
