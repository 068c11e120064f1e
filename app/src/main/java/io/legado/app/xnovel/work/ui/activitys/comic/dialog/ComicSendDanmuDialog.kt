/*
 * A full-screen dialog lets the reader type a comment on a comic and post it. On creation it
 * styles the input field and opens the soft keyboard after a short delay. Sending shows a blocking
 * wait dialog while OkApi.comicBookTalkNew runs in the lifecycle scope, using bookId and chapterId
 * from the fragment arguments. On success, the host is told the sent text through CallBack, but
 * only when its context implements that interface.
 */
package io.legado.app.xnovel.work.ui.activitys.comic.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogReadDanmuNovelBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.dialogs.CommentAlertDialog
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * 漫画发送弹幕
 */
class ComicSendDanmuDialog : BaseDialogFragment() {
    private val binding by viewBinding(DialogReadDanmuNovelBinding::bind)
    /**
     * Set in onAttach only when the host context implements CallBack. Otherwise it stays null, and
     * a successful send just clears the field and dismisses.
     */
    var callBack: CallBack? = null

    override fun onStart() {
        super.onStart()
        // This is applied in onStart because the dialog window exists by then.
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host may not implement CallBack; failures are ignored
        kotlin.runCatching {
            callBack = context as CallBack
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_read_danmu_novel, container)
    }


    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun initView() {
        binding.apply {
            layoutMain.setBackgroundColor(Color.WHITE)
            dmEdit.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F0F0F0"))
            dmEdit.setTextColor(Color.BLACK)
            dmSend.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F0F0F0"))
            dmSend.imageTintList = ColorStateList.valueOf(Color.BLACK)

        }
        // A tap on the root area outside the input row closes the dialog.
        binding.root.setOnClickListener { dismiss() }
        // The 250 ms delay gives the window time to attach before focus and keyboard are
        // requested. The checks skip this step if the activity or view went away in the meantime.
        binding.dmEdit.postDelayed({
            val act = activity ?: return@postDelayed
            if (view == null) return@postDelayed
            binding.dmEdit.requestFocus()
            RxKeyboardTool.showSoftInput(act.baseContext, binding.dmEdit)
        }, 250)
        // The delayed requestFocus above also triggers this. So when App.commentAlertEnable is
        // true, the alert dialog appears as soon as the dialog opens.
        binding.dmEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && App.commentAlertEnable) {
                CommentAlertDialog().show(childFragmentManager, "CommentAlertDialog")
            }
        }
        binding.dmSend.clickWithTrigger {
            val text = binding.dmEdit.text.toString()
            // Only an empty string is rejected; text made only of spaces is still sent.
            if (text.isEmpty()) {
                CompatUtil.showToast("评论不能为空")
                return@clickWithTrigger
            }
            val waitDialog = WaitDialog()
            // The wait dialog is made non-cancellable so the user cannot dismiss it while the
            // request is running.
            waitDialog.overrideCancelable = false
            waitDialog.show(childFragmentManager, "ComicSendDanmuDialog waitDialog")
            // The request runs only while the fragment is resumed and pauses if the fragment
            // leaves that state.
            lifecycleScope.launchWhenResumed {
                kotlin.runCatching {
                    arguments?.apply {
                        // getInt returns 0 for a missing key, so a missing id is sent as 0.
                        val bookId = getInt("bookId")
                        val chapterId = arguments?.getInt("chapterId", 0) ?: 0
                        val result = OkApi.comicBookTalkNew(
                            bookId,
                            chapterId,
                            text,
                            0,
                        )
                        if (result.isSuccess) {
                            waitDialog.dismiss()
                            CompatUtil.showToast("评论成功")
                            RxKeyboardTool.hideKeyboard(binding.dmEdit)
                            binding.dmEdit.setText("")
                            callBack?.onSendDanmuSuccess(text)
                            dismiss()
                        }
                        // On failure the input dialog stays open with the text kept, so the user
                        // can retry.
                        if (result.isFailure) {
                            waitDialog.dismiss()
                            CompatUtil.showToast("评论失败")
                        }
                    }
                }.onFailure {
                    // Any exception thrown in the block closes both the wait dialog and this
                    // dialog.
                    waitDialog.dismiss()
                    CompatUtil.showToast("书本资料异常")
                    dismiss()
                }

            }
        }
    }

    /**
     * Implemented by the host to receive the text of a comment that was posted successfully.
     */
    interface CallBack {
        fun onSendDanmuSuccess(text: String)
    }

}
