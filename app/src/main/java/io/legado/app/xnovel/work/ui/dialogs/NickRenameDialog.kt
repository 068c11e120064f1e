/*
 * Shows an editable title name and hands the new value to the caller only after it passes a
 * non-empty check. The name and the action arrive through the constructor; `onFragmentCreated`
 * puts the name in the field and wires the buttons. The dialog is made translucent in `onStart`,
 * after the base setup has run.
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
import io.legado.app.databinding.DialogNickrenameBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 标题名称重命名
 */
class NickRenameDialog(var nick: String, var okAction: Consumer<String>) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's name and action; such a copy closes in onCreate.
    constructor() : this("", Consumer {})
    /**
     * Set so that a copy rebuilt by the fragment manager, which has only the empty defaults, does
     * not stay on screen.
     */
    override val closesWhenRecreated = true

    private val binding by viewBinding(DialogNickrenameBinding::bind)
    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    /**
     * The empty body replaces the base implementation, so this dialog sets no background colour of
     * its own here.
     */
    override fun setBackgroundColor(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_nickrename, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.edit.setText(nick)
        binding.cancel.setOnClickListener {
            this@NickRenameDialog.dismiss()
        }
        binding.ok.setOnClickListener {
            // Only a zero-length name is rejected; a name made only of spaces passes.
            if (binding.edit.text.toString().isEmpty()) {
                CompatUtil.showToast("标题名称不能为空")
                return@setOnClickListener
            }
            // The keyboard is hidden before dismissing, while the field is still on screen.
            RxKeyboardTool.hideKeyboard(binding.edit)
            this@NickRenameDialog.dismiss()
            // The action runs after `dismiss()` is requested, with the text read from the field at
            // that moment.
            okAction.accept(binding.edit.text.toString())
        }
    }

}
