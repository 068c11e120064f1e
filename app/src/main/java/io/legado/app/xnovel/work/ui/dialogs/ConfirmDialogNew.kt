/*
 * Shows a confirmation dialog whose title, message, button labels and a type tag come from
 * fragment arguments written by newInstance, so they are kept when the system recreates the
 * fragment. Button taps go to the hosting Context, which must implement CallBack; onAttach stores
 * it before the views are set up. Each button dismisses the dialog and then reports the stored
 * type string, which lets one host that shows several of these dialogs tell them apart.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.ConfirmDialogNewLayoutBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class ConfirmDialogNew : XSDialogFragment() {


    interface CallBack {
        fun onCancel(type: String)
        fun onConfirm(type: String)
    }

    /**
     * Null until onAttach runs; the button handlers use a safe call, so a tap with no host set is
     * ignored.
     */
    private var callBack: CallBack? = null


    private val binding by viewBinding(ConfirmDialogNewLayoutBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException when the host Context does not implement
        // CallBack, so every host must implement it.
        callBack = context as CallBack
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun getWindowAnimations(): Int? =
        R.style.dialogWindowAnim

    override fun getShowStatus(): Int? =
        2

    @SuppressLint("UseKtx")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        FakeBoldSpan.setText(binding.tvTitle, arguments?.getString("confirmTitle"))
        val contentStr = arguments?.getString("confirmContentStr")
        binding.tvContent.text = contentStr
        // Covers both a missing argument (null) and an empty string, hiding the message view in
        // either case.
        if (contentStr.isNullOrEmpty()) {
            binding.tvContent.visibility = View.GONE
        }
        // A message that wraps onto several lines is aligned to the start; a single line is
        // centered.
        if (binding.tvContent.lineCount > 1){
            binding.tvContent.gravity = Gravity.START
        } else{
            binding.tvContent.gravity = Gravity.CENTER
        }
        binding.tvCancel.text = arguments?.getString("confirmNoStr")
        binding.tvOk.text = arguments?.getString("confirmYesStr")
        // A missing type falls back to "", so the host always receives a non-null string.
        val typeStr = arguments?.getString("typeStr") ?: ""

        binding.tvCancel.setOnClickListener {
            dismiss()
            callBack?.onCancel(typeStr)
        }
        binding.tvOk.setOnClickListener {
            dismiss()
            callBack?.onConfirm(typeStr)
        }
    }

    override fun getLayout(): Int {
        return R.layout.confirm_dialog_new_layout
    }

    override fun isImmersionBar(): Boolean =
        true

    companion object {
        /**
         * Each value is stored under the same key that onFragmentCreated reads back, so renaming a
         * key requires changing both places; the button labels and type have defaults.
         */
        fun newInstance(
            confirmTitle: String, confirmContentStr: String,
            confirmYesStr: String = "确定", confirmNoStr: String = "取消", type: String = ""
        ): ConfirmDialogNew {
            val cdn = ConfirmDialogNew()
            val bundle = Bundle()
            bundle.putString("confirmTitle", confirmTitle)
            bundle.putString("confirmContentStr", confirmContentStr)
            bundle.putString("confirmYesStr", confirmYesStr)
            bundle.putString("confirmNoStr", confirmNoStr)
            bundle.putString("typeStr", type)
            cdn.arguments = bundle
            return cdn
        }
    }

}
