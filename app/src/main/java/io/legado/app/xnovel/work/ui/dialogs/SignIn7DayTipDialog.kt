/*
 * Shows a translucent tip saying that signing in on the seventh day requires sharing first, with a
 * close icon and a share button. Both buttons dismiss first and then report to the optional
 * TipCallback: onCancel for close, onShare for share. With no callback they only close the dialog.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogSignin7dayTipBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.ui.impl.TipCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.utils.getCompatColor

class SignIn7DayTipDialog(var callback: TipCallback? = null) : BaseDialogFragment() {
    private val binding by viewBindingFragment(DialogSignin7dayTipBinding::bind)

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_signin_7day_tip, container)

    // Skips the base background styling
    override fun setBackgroundColor(view: View) {
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
        val s = "第7天签到需要先分享哦"
        val ssb = SpannableString(s)
        // The highlight color is resolved through the context, so with no context the span is
        // null.
        val span = context?.getCompatColor(R.color.color_FF8956)?.let { ForegroundColorSpan(it) }
        // The end offset is exclusive, so only the characters at index 1 and 2 ("7天") get the
        // color.
        ssb.setSpan(span, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvText.setText(ssb, TextView.BufferType.SPANNABLE)
        binding.tvShare.setOnClickListener {
            dismiss()
            callback?.onShare()
        }
    }

}
