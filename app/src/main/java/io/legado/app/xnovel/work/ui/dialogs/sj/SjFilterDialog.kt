/*
 * Presents filter choices (all, unread, updated, finished, reading) and highlights the mode passed
 * in the arguments. A tapped choice is reported to the parent fragment or host context that
 * implements CallBack, then the dialog is dismissed. onFragmentCreated reads the current mode
 * before building the view, so the highlight matches the argument. Tapping the root or cancel only
 * dismisses.
 */
package io.legado.app.xnovel.work.ui.dialogs.sj

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogSjFilterBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.bean.SjFilterMode

class SjFilterDialog : XSDialogFragment() {

    private var callBack: CallBack? = null
    private val binding by viewBinding(DialogSjFilterBinding::bind)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that is not a CallBack makes the cast throw before the context is
        // tried. The failure is swallowed and callBack stays null, so choosing a filter only
        // dismisses.
        kotlin.runCatching {
            this.parentFragment?.let {
                callBack = it as CallBack
            } ?: context.let {
                callBack = it as CallBack
            }
        }
    }

    override fun getShowStatus(): Int? = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sj_filter, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before initView, which compares each button against sjFilterMode. A
        // missing or wrongly typed argument leaves the mode at ALL.
        kotlin.runCatching {
            SjFilterMode::class.simpleName?.let {
                sjFilterMode = requireArguments()[it] as SjFilterMode
            }
        }
        initView()
    }

    private fun initView() {
        binding.apply {
            btnFilterAll.apply {
                // A button is selected only when its mode equals the current mode. For example,
                // mode Unread selects btnFilterUnread and none of the other four.
                isSelected = sjFilterMode == SjFilterMode.ALL
                setOnClickListener {
                    onFilterSelect(SjFilterMode.ALL)
                    dismiss()
                }
            }
            btnFilterUnread.apply {
                isSelected = sjFilterMode == SjFilterMode.Unread
                setOnClickListener {
                    onFilterSelect(SjFilterMode.Unread)
                    dismiss()
                }
            }
            btnFilterUpdate.apply {
                isSelected = sjFilterMode == SjFilterMode.Update
                setOnClickListener {
                    onFilterSelect(SjFilterMode.Update)
                    dismiss()
                }
            }
            btnFilterFinish.apply {
                isSelected = sjFilterMode == SjFilterMode.Finish
                setOnClickListener {
                    onFilterSelect(SjFilterMode.Finish)
                    dismiss()
                }
            }

            btnFilterReading.apply {
                isSelected = sjFilterMode == SjFilterMode.Reading
                setOnClickListener {
                    onFilterSelect(SjFilterMode.Reading)
                    dismiss()
                }
            }
            // Tapping the root outside the panel dismisses without reporting any choice.
            root.setOnClickListener {
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            // swallow clicks on the panel so they don't reach root and dismiss
            rlAll.setOnClickListener {

            }


        }
    }

    override fun getWindowAnimations(): Int? {
        return null
    }

    /**
     * Set at construction, before onFragmentCreated may overwrite it from the arguments.
     */
    private var sjFilterMode = SjFilterMode.ALL

    /**
     * With a null callBack a selection reports nothing, and the caller's dismiss still closes the
     * dialog.
     */
    private fun onFilterSelect(mode: SjFilterMode) {
        callBack?.onSjFilterSelect(mode)
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    override fun getLayout(): Int {
        return R.layout.dialog_sj_filter
    }

    interface CallBack {
        fun onSjFilterSelect(mode: SjFilterMode)
    }
}
