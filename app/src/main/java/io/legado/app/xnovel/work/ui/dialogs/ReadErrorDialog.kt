/*
 * Collects a reader's error report for one chapter and sends it to the server with the book,
 * chapter and type it was built with. The OK tap checks, in this order, sign-in, then non-empty
 * text, and only then calls OkApi.bookAttrError. A successful reply hides the keyboard and
 * dismisses. Every dismissal, whether by OK, cancel or otherwise, runs dismissAction through
 * onDismiss.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.DialogReadErrorNovelBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.ifuntions.IAction
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil

/**
 * @desc 阅读错误反馈弹窗
 */
class ReadErrorDialog(
    val bookId: Int,
    val chapterId: Int,
    val errorTip: String,
    val type: Int,
    var dismissAction: IAction = IAction { }
) : XSDialogFragment() {
    // The fragment manager re-creates a shown dialog through a no-arg constructor, without the
    // caller's book, chapter and action; such a copy closes in onCreate.
    constructor() : this(0, 0, "", 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private val binding by viewBinding(DialogReadErrorNovelBinding::bind)


    override fun getWindowAnimations(): Int {
        return R.style.dialogWindowAnim
    }


    override fun getShowStatus(): Int? {
        return 2
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // dismissAction runs before the base dismissal handling, on each close path, including the
        // success reply and cancel.
        dismissAction.run()
        super.onDismiss(dialog)
    }


    private fun initView() {
        binding
        binding.errorChapter.text = "当前页面: $errorTip"
        binding.ok.setOnClickListener {
            // A signed-out user is sent to login and nothing is sent, while the typed text stays
            // in the field.
            if (UserCenterManager.isLogin().not()) {
                GotoUtil.gotoLogin(true)
                return@setOnClickListener
            }
            val text = binding.errorEdit.text.toString()
            // Only an empty string is rejected, so text made only of spaces is still sent.
            if (text.isEmpty()) {
                CompatUtil.showToast("内容不能为空")
                return@setOnClickListener
            }
            OkApi.bookAttrError(bookId, chapterId, 0, text, type, owner) {
                // The reply may arrive after the fragment has detached; a null activity then ends
                // the callback without hiding the keyboard or dismissing.
                val activity = this.activity ?: return@bookAttrError
                RxKeyboardTool.hideSoftInput(activity)
                dismiss()

            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_read_error_novel
    }

    override fun isImmersionBar(): Boolean {
        return true
    }
}
