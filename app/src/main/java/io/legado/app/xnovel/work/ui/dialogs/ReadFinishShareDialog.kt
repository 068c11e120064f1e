/*
 * Shows a dialog when reading finishes that asks the reader to share. AutoSize is restarted in
 * onCreateDialog so this fragment's CustomAdapt values apply, and it is stopped again in dismiss.
 * Whether the close icon shows and whether back closes the dialog both depend on
 * CoreAppConfig.configSomeModel.isForceShare. A share tap is passed to a CallBack resolved in
 * onAttach, and the dialog stays open.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.ReadFinishShareDialogBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

class ReadFinishShareDialog : BaseDialogFragment(), View.OnClickListener, CustomAdapt {

    /**
     * The parent fragment or host context implements this to be told of a share tap; the dialog
     * does not close itself afterwards.
     */
    interface CallBack {

        fun readFinishShareSuccess()
    }

    private val binding by viewBinding(ReadFinishShareDialogBinding::bind)
    private var callBack: CallBack? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // customFragment makes AutoSize read getSizeInDp and isBaseOnWidth from this fragment
        // rather than the global design size.
        AutoSizeConfig.getInstance().restart();
        AutoSizeConfig.getInstance().customFragment = true
        return object : Dialog(requireActivity(), theme) {
            /**
             * super is not called, so back never cancels by default; it closes only when the
             * config is loaded and sharing is not forced, and does nothing while configSomeModel
             * is null.
             */
            override fun onBackPressed() {
                val configSomeModel = CoreAppConfig.configSomeModel
                if (configSomeModel != null && !configSomeModel.isForceShare) {
                    dismiss()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefer the parent fragment as callback, otherwise the host context
        runCatching {
            parentFragment?.let {
                callBack = it as CallBack
            } ?: run {
                callBack = context as CallBack
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (dialog != null && dialog!!.window != null) {
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init()
        }
        return inflater.inflate(R.layout.read_finish_share_dialog, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        with(binding) {
            val configSomeModel = CoreAppConfig.configSomeModel
            // With no config, the close icon keeps whatever visibility the layout gives it.
            if (configSomeModel != null) {
                if (configSomeModel.isForceShare) {
                    ivCloseDialog.visibility = View.INVISIBLE
                } else {
                    ivCloseDialog.visibility = View.VISIBLE
                }
            }
            val textSize = tvReadFinshTitle.paint.textSize
            val lastWordsStr = tvReadFinshTitle.text.toString();
            // The gradient width is estimated as text size times character count, so 20px text of
            // 6 characters gives 120px; CLAMP holds the end colour past that width.
            val lastWordsWidth = textSize * lastWordsStr.length
            val lastWordsLinearGradient =
                LinearGradient(
                    0F,
                    0F,
                    lastWordsWidth,
                    0F,
                    Color.parseColor("#FF3791F1"),
                    Color.parseColor("#FF0F75E2"),
                    Shader.TileMode.CLAMP
                )
            tvReadFinshTitle.paint.shader = lastWordsLinearGradient;
            tvReadFinshTitle.invalidate();

            ivCloseDialog.setOnClickListener(this@ReadFinishShareDialog)
            tvShare.setOnClickListener(this@ReadFinishShareDialog)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }


    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.iv_close_dialog -> {
                dismiss()
            }
            R.id.tv_share -> {
                callBack?.readFinishShareSuccess()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This undoes the restart done in onCreateDialog, stopping AutoSize for the host activity.
        AutoSizeConfig.getInstance().stop(activity as Activity?);
    }

    override fun getSizeInDp(): Float {
        // With isBaseOnWidth false, AutoSize scales the screen height to 779 design dp.
        return 779f;
    }

    override fun isBaseOnWidth(): Boolean {
        return false;
    }
}
