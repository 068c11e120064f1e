/*
 * Shows a confirmation dialog with a bold title, one message and cancel and OK buttons, filled
 * from constructor arguments in onFragmentCreated. Each button dismisses the dialog and then hands
 * true to its own Consumer. dismissCallBack is called from onDismiss, so it runs on any dismissal,
 * including the button taps.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.util.Consumer

import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogConfirmBinding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class ConfirmDialog(
    val titleStr: String = "提示",
    val contentStr: String = "提示",
    val cancelStr: String = "取消",
    val okStr: String = "确定",
    val cancelCallback: Consumer<Boolean>,
    val okCallback: Consumer<Boolean>,
    var dismissCallBack: IAction = IAction { },
) : XSDialogFragment() {

    // Used when the system recreates the fragment: constructor values are not saved, so a restored
    // dialog shows the default labels and its callbacks are no-ops.
    constructor() : this(
        "提示", "提示", "取消", "确定",
        Consumer { }, Consumer { }, IAction { }
    )

    private val binding by viewBinding(DialogConfirmBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires after either button's dismiss() as well as on any other dismissal, so code placed
        // here must not assume which button was tapped.
        dismissCallBack.run()
    }

    override fun getWindowAnimations(): Int? =
        R.style.dialogWindowAnim

    override fun getShowStatus(): Int? =
        2

    @SuppressLint("UseKtx")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        FakeBoldSpan.setText(binding.title, titleStr)
        binding.content.text = contentStr
        // An empty message is hidden with GONE rather than left blank, so the title sits directly
        // above the buttons.
        if (contentStr.isEmpty()) {
            binding.content.visibility = View.GONE
        }

        binding.cancel.text = cancelStr
        binding.ok.text = okStr

        // Dismissal happens before the callback runs; the value handed to the callback is always
        // true, whichever button was tapped.
        binding.cancel.setOnClickListener {
            dismiss()
            cancelCallback.accept(true)
        }
        binding.ok.setOnClickListener {
            dismiss()
            okCallback.accept(true)
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_confirm
    }

    override fun isImmersionBar(): Boolean =
        true
}
