/*
 * Shows a menu of actions and layout choices and reports the tapped one to the host as a
 * SjMenuEvent. onAttach finds the host once, trying the parent fragment first and then the
 * attaching context. initView then wires each row to send its event and close the dialog. Tapping
 * the cancel button, or the root outside the inner panel, only dismisses.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible

import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogSjMenuBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment

class SjMenuDialog : XSDialogFragment() {

    private val binding by viewBindingFragment {
        DialogSjMenuBinding.bind(it)
    }

    interface CallBack {
        fun onSjMenuEventClick(event: SjMenuEvent)
    }

    private var callBack: CallBack? = null

    override fun getLayout(): Int = R.layout.dialog_sj_menu

    override fun getShowStatus(): Int? =
        2

    override fun getWindowAnimations(): Int? =
        null

    override fun isImmersionBar(): Boolean = false

    /**
     * If the host does not implement CallBack, the cast throws and runCatching swallows it.
     * callBack then stays null, so every row just closes the dialog without notifying anyone.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            callBack = if (parentFragment != null) {
                parentFragment as CallBack
            } else {
                context as CallBack
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // The import row is hidden, but keeps its layout space, whenever App.appBookTypeIsNovel()
        // returns false, so it cannot be tapped then.
        binding.tvImportLocal.isInvisible = !App.appBookTypeIsNovel()
        binding.root.setOnClickListener {
            dismiss()
        }
        // The empty listener makes the panel clickable, so taps inside it are consumed here
        // instead of reaching the root listener that dismisses.
        binding.rlAll.setOnClickListener { }
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.tvEdit.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.EDIT)
            dismiss()
        }
        binding.tvSort.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.SORT)
            dismiss()
        }
        binding.tvUpload.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.UPLOAD)
            dismiss()
        }
        binding.tvDown.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.DOWNLOAD)
            dismiss()
        }
        binding.tvGridNormal.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.GRID_NORMAL)
            dismiss()
        }
        binding.tvGridSmall.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.GRID_SMALL)
            dismiss()
        }
        binding.tvListNormal.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.LIST_NORMAL)
            dismiss()
        }
        binding.tvListSmall.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.LIST_SMALL)
            dismiss()
        }
        binding.tvImportLocal.setOnClickListener {
            callBack?.onSjMenuEventClick(SjMenuEvent.IMPORT_LOCAL)
            dismiss()
        }
    }

    /**
     * Lets code holding the dialog fire an event directly; unlike the row listeners, it dismisses
     * before notifying.
     */
    fun onClick(event: SjMenuEvent) {
        dismiss()
        callBack?.onSjMenuEventClick(event)
    }

}
