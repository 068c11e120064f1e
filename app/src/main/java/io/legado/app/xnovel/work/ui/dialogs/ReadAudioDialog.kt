/*
 * Shows a bottom panel for read-aloud that sets the speech rate and can stop reading. It must be
 * hosted by ReadBookActivity: it raises that activity's bottomDialog count when its view is made
 * and lowers it on dismiss, where it also runs the caller's dismissAction. On open it turns off
 * following the system speech settings and loads the stored rate into the seek bar. A new rate is
 * saved only when the user lets go of the bar, then pushed to the speech engine.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar

import io.legado.app.R
import io.legado.app.databinding.NvDialogReadaudioBinding
import io.legado.app.help.AppConfig
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.help.ReadAloud
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.book.read.config.ReadAloudBaseDialog
import io.legado.app.ui.widget.seekbar.SeekBarChangeListener
import io.legado.app.utils.putPrefBoolean
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction

class ReadAudioDialog(var dismissAction: IAction) : ReadAloudBaseDialog() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's action; such a copy closes in onCreate.
    constructor() : this(IAction {})
    override val closesWhenRecreated = true

    private val binding by viewBinding(NvDialogReadaudioBinding::bind)

    override fun onStart() {
        super.onStart()
        // Turns the window into an undimmed strip at the bottom, with MATCH_PARENT width (-1),
        // WRAP_CONTENT height (-2) and no padding on the decor view.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(R.color.background)
            decorView.setPadding(0, 0, 0, 0)
            val attr = attributes
            attr.dimAmount = 0.0f
            attr.gravity = Gravity.BOTTOM
            attributes = attr
            setLayout(-1, -2)
        }
    }

    /**
     * Pairs with the increment in onCreateView, so a dialog that was shown and dismissed leaves
     * the count unchanged; the cast throws if the host is not a ReadBookActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as ReadBookActivity).bottomDialog--
        dismissAction.run()
    }

    /**
     * callBack uses a safe cast and stays null on a host without ReadAloudBaseDialog.CallBack,
     * while the bottomDialog cast does not allow that case.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as ReadBookActivity).bottomDialog++
        callBack = activity as? ReadAloudBaseDialog.CallBack
        return inflater.inflate(R.layout.nv_dialog_readaudio, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        initEvent()
    }

    private fun initData() {
        binding.run {
            // Follow-system is switched off each time the dialog opens, before the stored rate is
            // pushed to the engine and shown on the bar.
            requireContext().putPrefBoolean("ttsFollowSys", false)
            ReadAloud.upTtsSpeechRate(requireContext())
            seekVoiceSpeed.progress = AppConfig.ttsSpeechRate
        }
    }

    private fun initEvent() {
        binding.run {
            tvCancel.setOnClickListener {
                // Cancel only closes the panel; reading aloud keeps going.
                dismissAllowingStateLoss()
            }
            tvStop.setOnClickListener {
                ReadAloud.stop(requireContext())
                dismissAllowingStateLoss()
            }
            seekVoiceSpeed.setOnSeekBarChangeListener(object : SeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // The rate is saved only on release, so dragging does not update the engine at
                    // every step.
                    AppConfig.ttsSpeechRate = seekBar.progress
                    upTtsSpeechRate()
                }
            })
        }
    }

    private fun upTtsSpeechRate() {
        ReadAloud.upTtsSpeechRate(requireContext())
        // While speech is playing, a pause and resume follows the rate update; if it is already
        // paused, nothing restarts and it stays paused.
        if (!BaseReadAloudService.pause) {
            ReadAloud.pause(requireContext())
            ReadAloud.resume(requireContext())
        }
    }

    /**
     * Empty, so this dialog listens to no bus events.
     */
    override fun observeLiveBus() {}

    override fun setBackgroundColor(view: View) {

    }
}
