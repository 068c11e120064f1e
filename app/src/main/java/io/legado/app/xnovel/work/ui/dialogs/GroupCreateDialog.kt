/*
 * Asks the user for a group title in a translucent dialog and passes the result to callbacks.
 * Cancel hides the keyboard, dismisses the dialog and calls clAction with null. OK rejects an
 * empty title with a toast and then asks okSupplier; only when that returns true does it hide the
 * keyboard, dismiss, and hand the title to okAction.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogGroupcreateBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * The three callbacks are fields set by the caller, so a screen that shows the dialog supplies all
 * its behavior through them.
 */
class GroupCreateDialog(//取消动作
    var clAction: Consumer<Void>,
    //确定动作
    var okAction: Consumer<String>,
    //确定前校验标题
    var okSupplier: Function<String, Boolean>) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's actions; such a copy closes in onCreate.
    constructor() : this(Consumer {}, Consumer {}, Function { false })
    override val closesWhenRecreated = true
    private val binding: DialogGroupcreateBinding by viewBinding()

    override fun setBackgroundColor(view: View) {

    }

    override fun onStart() {
        super.onStart()
        //设置DialogFragment透明
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_groupcreate, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancel.setOnClickListener {
            RxKeyboardTool.hideSoftInput(binding.title)
            dismiss()
            //点击取消动作
            clAction.accept(null)
        }
        binding.ok.clickWithTrigger {
            if (binding.title.text.toString().isEmpty()) {
                CompatUtil.showToast("标题名称不能为空")
                return@clickWithTrigger
            }
            // When okSupplier returns false the dialog stays open with the text unchanged, and
            // this code shows no message; any feedback has to come from the supplier itself.
            if (okSupplier.apply(binding.title.text.toString())) {
                RxKeyboardTool.hideSoftInput(binding.title)
                // Dismisses before calling okAction, so the callback runs with the dialog already
                // closing.
                dismiss()
                //点击确定动作
                okAction.accept(binding.title.text.toString())
            }
        }
    }
}
