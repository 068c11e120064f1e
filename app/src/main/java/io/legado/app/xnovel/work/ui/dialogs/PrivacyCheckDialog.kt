/*
 * Shows a full-screen privacy consent prompt and reports each user action through a
 * `PrivacyCheckCallback`. `onStart` makes the window transparent and full size, while the layout
 * itself gets a translucent backdrop. Link taps and reject only notify the callback and leave the
 * dialog open. Agree closes the dialog only when the checkbox is ticked.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvPrivacyCheckDialogBinding
import io.legado.app.utils.getCompatColor
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 隐私政策检查Dialog
 */
class PrivacyCheckDialog(var callbacks: PrivacyCheckCallback) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's callbacks; such a copy closes in onCreate, and the welcome screen's countdown shows
    // a new one.
    constructor() : this(object : PrivacyCheckCallback {
        override fun onUserAgreementClick() {}
        override fun onPrivacyPolicyClick() {}
        override fun onCancelClick() {}
        override fun onAgreeClick() {}
    })
    /**
     * Set so that a copy rebuilt with the no-op callbacks does not remain shown.
     */
    override val closesWhenRecreated = true

    private val binding by viewBinding(NvPrivacyCheckDialogBinding::bind)

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The window background is cleared and the window is stretched to the full screen. The
        // visible dimming then comes only from the colour set on the view in `onFragmentCreated`.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.nv_privacy_check_dialog, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(getCompatColor(R.color.translucent))
        initViewEvent()
    }

    private fun initViewEvent() {
        binding.apply {
            val name: String = CompatUtil.getAppName()
            // The app name from `CompatUtil` is placed into the notice text.
            tvContent.text = "我们依据最新的法律，向您说明${name}的隐私政策，请阅读并且充分理解相关政策。" +
                    "您点击同意即表示您已阅读并同意《用户协议》以及《隐私政策》"
            tvUserAgreement.setOnClickListener {
                callbacks.onUserAgreementClick()
            }
            tvUserPrivacyPolicy.setOnClickListener {
                callbacks.onPrivacyPolicyClick()
            }
            tvCancel.setOnClickListener {
                // Reject does not dismiss the dialog; closing or leaving is up to the callback.
                callbacks.onCancelClick()
            }
            tvAgree.setOnClickListener {
                // Without the checkbox ticked, a toast is shown and the dialog stays open. With it
                // ticked, the dialog is dismissed before `onAgreeClick` runs.
                if (cbAgree.isChecked) {
                    this@PrivacyCheckDialog.dismiss()
                    callbacks.onAgreeClick()
                } else {
                    CompatUtil.showToast("需勾选同意用户协议与隐私政策")
                }
            }
        }
    }
}
