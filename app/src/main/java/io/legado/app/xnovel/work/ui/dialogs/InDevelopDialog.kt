/*
 * Minimal dialog whose only behavior is a close icon that dismisses it. The overrides hand the
 * layout, immersion flag, window animation and a show status value to XSDialogFragment.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.os.Bundle
import android.view.View
import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogInDevelopBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding

class InDevelopDialog : XSDialogFragment() {
    private val binding by viewBinding(DialogInDevelopBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_in_develop
    }

    override fun isImmersionBar(): Boolean {
        return true
    }

    /**
     * A fixed animation style for the dialog window.
     */
    override fun getWindowAnimations(): Int?=R.style.dialogWindowAnim
    override fun getShowStatus(): Int?=2

}
