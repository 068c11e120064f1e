/*
 * Two-step, full-screen guide that dims the screen and points at an item whose position the caller
 * passes in. newInstance stores the x and y in the arguments; initView reads them back, places the
 * hint view, and makes each tap on the root advance stepCount. About 100 ms after setup, it checks
 * the host NovelMainActivity's tab. On tab 1, goStep shows step one. On any other tab, it stores
 * the flag through SPUtil.set_sp_sc_guide(true) and closes. goStep toggles the two sets of finger
 * and hint views by stepCount and dismisses once the count passes 2.
 */
package io.legado.app.xnovel.work.ui.dialogs.readguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogScGuideBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.NovelMainActivity
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil

class ScGuideDialog : BaseDialogFragment() {

    private val binding by viewBindingFragment(DialogScGuideBinding::bind)
    /**
     * Starts at 1 so the first goStep shows step one; each tap adds one, and the third tap reaches
     * 3 and closes.
     */
    private var stepCount = 1

    override fun onStart() {
        super.onStart()
        setDialogFragmentTransparent(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            if (window == null) return@apply
            ImmersionBar.with(this@ScGuideDialog)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init()
        }
        return inflater.inflate(R.layout.dialog_sc_guide, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Without arguments, no position, tap listener or delayed step is set up.
        arguments?.let {
            val posX = it.getInt("POS_X")
            val posY = it.getInt("POS_Y")
            binding.rlComicHint.layoutParams = binding.rlComicHint.layoutParams.apply {
                // Assumes the hint's parent is a RelativeLayout; any other LayoutParams type
                // throws ClassCastException here.
                this as RelativeLayout.LayoutParams
                // Centres the hint on posX using its layout width: for example, posX 300 with
                // width 200 gives marginStart 200.
                marginStart = posX - width / 2 //居中
                topMargin = posY
            }

            binding.rlRoot.setOnClickListener {
                stepCount++
                goStep()
            }

            // The 100 ms delay defers the tab check and the first step until after the view is
            // laid out.
            binding.rlRoot.postDelayed({
                // Assumes the host activity is NovelMainActivity; any other host throws on this
                // cast.
                if ((activity as NovelMainActivity).getCurrentTabPosition() == 1) {
                    goStep()
                } else {
                    SPUtil.set_sp_sc_guide(true)
                    dismiss()
                }
            }, 100)

        }
    }

    private fun goStep() {
        // Sets the dim background on every step, so the overlay darkens only once a step is shown.
        binding.rlRoot.setBackgroundColor(CompatUtil.getColor(R.color.translucent2))
        when (stepCount) {
            1 -> {
                binding.ivFinger1.visible()
                binding.tvHint1.visible()
                binding.rlComicHint.gone()
                binding.ivFinger2.gone()
                binding.tvHint2.gone()
            }

            2 -> {
                binding.ivFinger1.gone()
                binding.tvHint1.gone()
                binding.rlComicHint.visible()
                binding.ivFinger2.visible()
                binding.tvHint2.visible()
            }

            else -> {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Keys must match the "POS_X" and "POS_Y" read in initView; a missing key reads as 0.
         */
        fun newInstance(pos_X: Int, pos_Y: Int): ScGuideDialog {

            val args = Bundle()
            args.putInt("POS_X", pos_X)
            args.putInt("POS_Y", pos_Y)
            val dialogFragment = ScGuideDialog()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
