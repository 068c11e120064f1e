/*
 * Collects a phone number, checks it, and asks the activity-scoped BindPhoneViewModel to send an
 * SMS code. The answer does not come back from the click handler; it arrives through the view
 * model's respSms LiveData. An observer registered when the view is created reacts to that
 * LiveData by showing a toast and opening the MobilePhoneCode page, passing along the number and
 * bind_phone. The click handler stores the number in mobilePhone before the request, and that
 * observer reads the stored value.
 */
package io.legado.app.xnovel.work.ui.fragments.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import io.legado.app.R
import io.legado.app.base.VMBaseFragment
import io.legado.app.databinding.FragmentMobilePhoneBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.activitys.UserActionActivity
import io.legado.app.xnovel.work.ui.fragments.user.viewmodel.BindPhoneViewModel
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.RegularUtils

class UserActionMobilePhoneFragment(
    var bind_phone: Int
) : VMBaseFragment<BindPhoneViewModel>(R.layout.fragment_mobile_phone) {
    // For the fragment manager's re-creation of the page; UserActionActivity.initView then
    // replaces that copy with one built from the intent's values.
    constructor() : this(0)

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * it outlives this fragment's view.
     */
    override val viewModel by activityViewModels<BindPhoneViewModel>()

    private val binding by viewBinding(FragmentMobilePhoneBinding::bind)

    /**
     * Assigned in clickBindPhoneCode just before the SMS request, and read later by the respSms
     * observer.
     */
    lateinit var mobilePhone: String

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Hands ProxyClick to the data-binding layout as its click variable.
        binding.click = ProxyClick()
        onDataBinding()
    }

    private fun onDataBinding() {
        // Tied to the view lifecycle, so it stops receiving values once the view is destroyed;
        // each emission is treated as "code sent".
        viewModel.respSms.observe(viewLifecycleOwner) {
            CompatUtil.showToast("验证码已发送，请注意查收")
            GotoUtil.gotoUserActionActivity(
                mobilePhone, bind_phone, UserActionActivity.PageName.MobilePhoneCode
            )
        }
    }

    inner class ProxyClick {

        /**
         * 获取验证码
         */
        fun clickBindPhoneCode() {
            // Trimmed first, so input made only of spaces counts as empty below.
            mobilePhone = binding.acedMobilePhone.text.toString().trim()
            if (TextUtils.isEmpty(mobilePhone)) {
                CompatUtil.showToast("请输入您的手机号码")
                return
            }
            if (!RegularUtils.checkMobile(mobilePhone)) {
                CompatUtil.showToast("电话号码格式不正确")
                return
            }
            // The result arrives through respSms rather than as a return value.
            viewModel.user_sms(mobilePhone, viewLifecycleOwner)
        }
    }
}
