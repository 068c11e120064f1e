/*
 * Shows a dialog built from the daily_rules_dialog layout whose close icon dismisses it; onStart
 * passes the dialog to setDialogFragmentTranslucent each time the fragment starts, and
 * onFragmentCreated wires the close button through initView.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DailyRulesDialogBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent

/**
 * 每日规则
 */
class DailyRulesDialog : BaseDialogFragment() {
    /**
     * Bound from the fragment's view, so it can only be read after onCreateView has returned one,
     * as in initView.
     */
    private val binding by viewBinding(DailyRulesDialogBinding::bind)

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.daily_rules_dialog, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun initView() {
        binding.run {
            ivCloseDialog.setOnClickListener {
                dismiss()
            }
        }
    }
}
