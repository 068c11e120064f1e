/*
 * Shows a full-screen comment prompt on a transparent window. Once its view exists it switches off
 * App's comment-alert flag. Its only button writes the opposite of the checkbox to preferences and
 * closes the prompt.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogCommentAlertBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.work.utils.SPUtil

class CommentAlertDialog : BaseDialogFragment() {

    private val binding by viewBinding<DialogCommentAlertBinding>()

    //dialog透明背景
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the decor padding and using MATCH_PARENT for both sizes lets the layout
            // fill the whole window with no inset.
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_comment_alert, container)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Set when the view is created, before any tap, so the flag is off even if the dialog is
        // closed another way.
        App.setCommentAlertEnable(false)
        binding.run {
            tvCommentalert.setOnClickListener {
                // A checked box stores false and an unchecked box stores true.
                SPUtil.set_sp_app_comment_alert_enable(cbCommentalert.isChecked.not())
                dismiss()
            }
        }
    }
}
