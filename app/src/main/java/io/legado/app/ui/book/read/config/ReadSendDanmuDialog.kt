/*
 * Takes a danmu comment for one chapter in a full-screen translucent dialog, posts it with
 * OkApi.bookTalk_new and, on success, shows the same text on the given PureDanmuView. onCreate
 * sets the style, onStart makes the window translucent, and initView wires the input and the send
 * button. The send path needs the host context to be a PureReadBookActivity, which shows loading
 * before the request and hides it on success or failure. Every dismissal runs dismissAction.
 */
package io.legado.app.ui.book.read.config

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import com.tamsiree.rxkit.RxKeyboardTool

import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogReadDanmuNovelBinding
import io.legado.app.ui.book.read.pure.PureDanmuView
import io.legado.app.ui.book.read.pure.PureReadBookActivity
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.dialogs.CommentAlertDialog
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

/**
 * bookId and chapterId are typed Any but are sent as toString().toInt(), so a value whose text is
 * not an integer throws NumberFormatException only when the user presses send.
 */
class ReadSendDanmuDialog(
    var bookId: Any,
    var chapterId: Any, var danmuView: PureDanmuView?, var dismissAction: IAction = IAction{},
) : BaseDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's book, chapter and view; such a copy closes in onCreate.
    constructor() : this(0, 0, null)
    override val closesWhenRecreated = true

    private val binding: DialogReadDanmuNovelBinding by viewBindingFragment()

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_read_danmu_novel, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs before super, so the caller's action fires whether the dialog closes by a
        // background tap or after a successful send.
        dismissAction.run()
        super.onDismiss(dialog)
    }

    private fun initView() = binding.run {
        // Only taps that land on the root and are not handled by a child view close the dialog.
        root.setOnClickListener { dismiss() }

        // Focus the input and open the keyboard once the dialog has been laid out
        dmEdit.postDelayed({
            dmEdit.requestFocus()
            // The !! throws if the fragment has detached from its activity during the 250 ms
            // delay.
            RxKeyboardTool.showSoftInput(activity?.baseContext!!, dmEdit)
        }, 250)

        dmEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The focus request above also triggers this, so the alert can appear on opening
                // and again on each refocus.
                if (App.commentAlertEnable) {
                    val dialog = CommentAlertDialog()
                    dialog.show(childFragmentManager, "CommentAlertDialog")
                }
            }
        }

        dmSend.setOnClickListener {
            val string = dmEdit.text.toString()
            // Only an empty string is rejected; text made only of spaces is still sent.
            if (string.isEmpty()) {
                CompatUtil.showToast("评论不能为空")
                return@setOnClickListener
            }
            // This cast throws ClassCastException if the dialog is shown from any other activity.
            val activity = context as PureReadBookActivity
            activity.showLoading()
            OkApi.bookTalk_new(
                bookId.toString().toInt(),
                chapterId.toString().toInt(),
                string,
                0, owner, Consumer { activity.dismissLoading() }
            ) {
                // The loading shown before the request is dismissed here and on failure.
                activity.dismissLoading()
                CompatUtil.showToast("评论成功")
                RxKeyboardTool.hideKeyboard(dmEdit)
                // The text appears in the danmu view only after the server accepts it, and nothing
                // is shown if no view was passed.
                danmuView?.sendText(string)
                dmEdit.setText("")
                dismiss()
            }
        }
    }
}
