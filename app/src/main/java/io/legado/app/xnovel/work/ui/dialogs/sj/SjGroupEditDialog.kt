/*
 * Shows a menu that offers to rename or delete a group and forwards the choice to the parent
 * fragment or host context that implements CallBack. The dialog dismisses after either choice, and
 * tapping the root or cancel dismisses with no callback. The window is made translucent on start.
 * Status and navigation bar icons are set light when the dialog has a window.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogSjGroupEditBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class SjGroupEditDialog : BaseDialogFragment() {
    private var callBack: CallBack? = null
    private val binding by viewBinding(DialogSjGroupEditBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the parent fragment is not a CallBack, the cast throws and the context is not
        // tried. callBack then stays null.
        kotlin.runCatching {
            this.parentFragment?.let {
                callBack = it as CallBack
            } ?: context.let {
                callBack = it as CallBack
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skipped when there is no dialog window. Otherwise ImmersionBar applies light status-bar
        // text and light navigation icons.
        if (dialog?.window != null) {
            ImmersionBar.with(this).run {
                statusBarDarkFont(false)
                navigationBarDarkIcon(false)
                init()
            }
        }
        return inflater.inflate(R.layout.dialog_sj_group_edit, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.apply {
            root.setOnClickListener {
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvGroupRename.setOnClickListener {
                // The callback is invoked before dismiss. If no CallBack was found on attach, the
                // tap only closes the dialog.
                callBack?.onGroupRename()
                dismiss()
            }
            tvDeleteGroup.setOnClickListener {
                callBack?.onGroupDelete()
                dismiss()
            }
        }

    }

    interface CallBack {
        fun onGroupRename()
        fun onGroupDelete()
    }
}
