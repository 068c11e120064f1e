/*
 * Shows a confirmation dialog with a bold title, two message texts and cancel and OK buttons, all
 * taken from constructor arguments rather than fragment arguments. The views are filled in
 * onFragmentCreated, which hides a message whose text is empty. Tapping a button dismisses the
 * dialog and then passes true to that button's Consumer. Tapping the outer rlAll area only
 * dismisses. dismissCallBack runs from onDismiss, so it fires on each of these paths.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.core.util.Consumer

import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogConfirm02Binding
import io.legado.app.ui.widget.font.FakeBoldSpan
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class Confirm02Dialog(
    val titleStr: String = "提示",
    val contentStr: String = "提示",
    val contentStr02: String = "提示",
    val cancelStr: String = "取消",
    val okStr: String = "确定",
    val cancelCallback: Consumer<Boolean>,
    val okCallback: Consumer<Boolean>,
    var dismissCallBack: IAction = IAction { },
) : XSDialogFragment() {

    // A fragment recreated by the system through this constructor shows the default texts and all
    // its callbacks do nothing, since constructor values are not saved.
    constructor() : this(
        "提示", "提示", "提示", "取消", "确定",
        Consumer { }, Consumer { }, IAction { }
    )

    private val binding by viewBinding(DialogConfirm02Binding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path (either button or the outer area), so it is the one hook
        // that always fires; being a var it can be replaced any time before dismissal.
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
        binding.content02.text = contentStr02
        // The text is still assigned, but GONE collapses the view so an empty message leaves no
        // blank gap.
        if (contentStr.isEmpty()) {
            binding.content.visibility = View.GONE
        }
        if (contentStr02.isEmpty()) {
            binding.content02.visibility = View.GONE
        }

        binding.cancel.text = cancelStr
        binding.ok.text = okStr

        // Dismisses without calling cancelCallback, so a caller cannot tell this apart from other
        // dismissals except through dismissCallBack.
        binding.rlAll.setOnClickListener {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the dismissing background
        binding.rlAllContent.setOnClickListener {

        }

        // dismiss() comes first so the dialog closes before the caller's code runs; the Boolean
        // passed to both callbacks is always true.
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
        return R.layout.dialog_confirm_02
    }

    override fun isImmersionBar(): Boolean =
        true

}
