/*
 * Shows a dialog prefilled with an existing group name, lets the user edit it, and hands the
 * edited text to the caller's okAction. onCreateView inflates the layout, the binding delegate
 * attaches to it, and onFragmentCreated fills the field and wires the buttons; onStart then makes
 * the window translucent.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogGrouprenameBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 修改分组名
 */

class GroupRenameDialog (
    var oldname:String,
    var okAction: Consumer<String>) : BaseDialogFragment(){


    private val binding by viewBinding(DialogGrouprenameBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    /**
     * Empty override, so this dialog applies no background color of its own to the view.
     */
    override fun setBackgroundColor(view: View) {
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            title.setText(oldname)
            cancel.setOnClickListener {
                RxKeyboardTool.hideKeyboard(title)
                dismiss()
            }
            ok.clickWithTrigger {
                // Only a zero-length name is rejected; a name of spaces passes through unchanged.
                if (title.text.toString().isEmpty()) {
                    CompatUtil.showToast("标题名称不能为空")
                    return@clickWithTrigger
                }
                // The keyboard is hidden and the dialog dismissed before okAction runs, so the
                // caller gets the text after the dialog is closed.
                RxKeyboardTool.hideKeyboard(title)
                dismiss()
                okAction.accept(title.text.toString())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_grouprename, container)
    }
}
