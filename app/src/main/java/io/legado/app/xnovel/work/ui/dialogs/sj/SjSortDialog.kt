/*
 * Offers the READ and UPDATE sort modes and hands the chosen SjSortMode to the host's CallBack.
 * The host is found in onAttach: the parent fragment first, otherwise the attaching context. Each
 * option notifies the host and then closes the dialog.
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
import io.legado.app.databinding.DialogSjSortBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.work.bean.SjSortMode
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

class SjSortDialog : BaseDialogFragment() {

    private val binding by viewBindingFragment {
        DialogSjSortBinding.bind(it)
    }

    private var callBack: CallBack? = null

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host lacks CallBack, the failed cast is swallowed and callBack stays null, so the
        // sort options only dismiss.
        runCatching {
            callBack = if (parentFragment != null) {
                parentFragment as CallBack
            } else {
                context as CallBack
            }
        }
    }

    /**
     * Sets light status-bar and navigation-bar icons through ImmersionBar, but only when the
     * dialog already has a window at inflation time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (dialog?.window)?.let {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .init()
        }
        return inflater.inflate(R.layout.dialog_sj_sort, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // A tap on the root outside the child views closes the dialog without making a selection.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSortRead.setOnClickListener {
            callBack?.onSjSortSelect(SjSortMode.READ)
            dismiss()
        }
        binding.tvSortUpdate.setOnClickListener {
            callBack?.onSjSortSelect(SjSortMode.UPDATE)
            dismiss()
        }
    }

    interface CallBack {
        fun onSjSortSelect(mode: SjSortMode)
    }

}
