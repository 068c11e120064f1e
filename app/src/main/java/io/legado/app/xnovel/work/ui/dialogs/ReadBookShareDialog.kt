/*
 * Shows a full-screen share prompt: sharing earns listening time, and after that a listen-now
 * button unlocks. newInstance turns on AutoSize's per-fragment mode, and dismissing stops it for
 * the activity again. While it is active, the CustomAdapt overrides scale the layout by height.
 * Button presses go to the ReadShareCallback, and the caller reports a finished share through
 * onShareSuccess, which enables listening and shows 24 hours.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.ReadBookShareDialogBinding
import io.legado.app.utils.getCompatColor
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.view.initClick
import io.legado.app.view.initText
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTransparent

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

class ReadBookShareDialog : BaseDialogFragment(), CustomAdapt {

    companion object {
        /**
         * Only this path sets the callback and restarts AutoSize with custom-fragment mode on; a
         * dialog built with the bare constructor has a null callBack.
         */
        fun newInstance(callback: ReadShareCallback? = null): ReadBookShareDialog {
            val dialog = ReadBookShareDialog()
            AutoSizeConfig.getInstance().restart()
            AutoSizeConfig.getInstance().isCustomFragment = true
            dialog.callBack = callback
            return dialog
        }
    }

    private val binding by viewBinding(ReadBookShareDialogBinding::bind)

    private var callBack: ReadShareCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bar styling runs only once a dialog window exists, and sets light status-bar and
        // navigation icons.
        dialog?.window?.let {
            ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false).init()
        }
        return inflater.inflate(R.layout.read_book_share_dialog, container)
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTransparent(dialog)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(getCompatColor(R.color.translucent))
        initViewEvent()
    }

    private fun initViewEvent() {
        // Tapping anywhere on the root layout closes the dialog, just like the close icon.
        binding.clShareAll.initClick {
            dismiss()
        }
        binding.ivShareClose.initClick {
            dismiss()
        }
        //分享领时长
        binding.btnShare.initClick {
            // Passes this dialog itself, so the callback can later call onShareSuccess on it.
            callBack?.shareClick(this)
        }
        //立即听书
        binding.btnImmediatelyListen.initClick {
            // Dismisses first, so readBookClick runs while the dialog is already closing.
            dismiss()
            callBack?.readBookClick()
        }
        //默认不可用
        binding.btnImmediatelyListen.isEnabled = false
        setRemainingHour(0)
    }

    /**
     * Dismissing by other paths, such as a back press, does not pass through this override;
     * onDismiss stops AutoSize in those cases.
     */
    override fun dismiss() {
        super.dismiss()
        AutoSizeConfig.getInstance().stop(activity)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AutoSizeConfig.getInstance().stop(activity)
    }

    //分享完成
    fun onShareSuccess() {
        //开启立即听书
        binding.btnImmediatelyListen.isEnabled = true
        //设置增加的时间
        setRemainingHour(24)
    }

    private fun setRemainingHour(addHour: Int) {
        // Shows the number followed by 小时; for example, 24 gives "24小时".
        binding.tvFreeDay.initText("${addHour}小时")
    }

    /**
     * Returning false makes AutoSize adapt by height, counting the screen height as the 779 dp
     * given by getSizeInDp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 779f
    }

}
