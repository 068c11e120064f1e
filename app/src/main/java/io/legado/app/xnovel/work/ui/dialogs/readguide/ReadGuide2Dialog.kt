/*
 * Shows a full-screen translucent guide over the reader that highlights one of three panels at a
 * time. Panels change only through their visibility: step0 is applied once the view exists, and
 * every tap on the mask raises step and lets nextStep pick the matching panel. A tap past the last
 * panel dismisses the dialog and then calls callbacks.onClose, so the caller learns that the guide
 * ended only through that callback.
 */
package io.legado.app.xnovel.work.ui.dialogs.readguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.NvDialogReadReadguide2Binding
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.utils.getStatusBarHeight
import io.legado.app.utils.getCompatColor
import io.legado.app.utils.invisible
import io.legado.app.utils.visible
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.ui.impl.ReadGuideCallback
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent

class ReadGuide2Dialog(var callbacks: ReadGuideCallback) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's callbacks; such a copy closes in onCreate.
    constructor() : this(object : ReadGuideCallback { override fun onClose() {} })
    override val closesWhenRecreated = true

    /**
     * Index of the panel on screen; 0 to 2 map to the three panels, and any larger value ends the
     * guide.
     */
    var step = 0
    private val binding by viewBinding(NvDialogReadReadguide2Binding::bind)
    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog object has been built by then.
        dialog.setDialogFragmentTransparent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen);
        if (dialog?.window != null) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        if (dialog?.window != null) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init()
        }
        return inflater.inflate(
            R.layout.nv_dialog_read_readguide2, container
        )
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(getCompatColor(R.color.translucent))
        context?.run {
            // Pads both top panels by the status bar height so their content clears the status
            // bar.
            binding.rlReadguide2SourceSelect.setPadding(0, getStatusBarHeight(), 0, 0)
            binding.rlReadguide2Report.setPadding(0, getStatusBarHeight(), 0, 0)
            val canSwitchBg = activity is PureReadBookActivity

        }
        step0()
        initViewEvent()
    }

    private fun initViewEvent() {
        // Trace: taps move step from 0 to 1, then 2, then 3, and 3 falls to the else branch.
        binding.viewMask.setOnClickListener {
            step++
            nextStep()
        }
    }

    private fun nextStep() {
        when (step) {
            0 -> {
                step0()
            }

            1 -> {
                step1()
            }

            2 -> {
                step2()
            }

            else -> {
                // Allows dismissal even after the host has saved its state, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss()
                callbacks.onClose()
            }
        }

    }

    private fun step0() {
        // Each step method shows exactly one of the three panels and hides the other two.
        binding.rlReadguide2SourceSelect.invisible()
        binding.layoutReadguide2MoreSetting.visible()
        binding.rlReadguide2Report.invisible()
    }

    private fun step1() {
        binding.rlReadguide2SourceSelect.visible()
        binding.layoutReadguide2MoreSetting.invisible()
        binding.rlReadguide2Report.invisible()
    }

    private fun step2() {
        binding.rlReadguide2SourceSelect.invisible()
        binding.layoutReadguide2MoreSetting.invisible()
        binding.rlReadguide2Report.visible()
    }
}
