/*
 * Handles a tap on the send icon: it blocks empty replies with a toast and otherwise asks the
 * dialog to send the reply.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import androidx.appcompat.widget.AppCompatImageView

import io.legado.app.databinding.DialogCircleCommentReplyBinding
import io.legado.app.xnovel.work.utils.CompatUtil

class SendReplyClick(
    private val binding: DialogCircleCommentReplyBinding,
    private val dialog: CircleCommentReplyDialog
) : Function1<AppCompatImageView, Unit> {
    override fun invoke(it: AppCompatImageView) {
        // The input is read at tap time, so sendReply is reached only when the text is non-empty.
        if (binding.etCommentReply.text.toString().isEmpty()){
            CompatUtil.showToast("评论内容不能为空")
            return
        }
        dialog.sendReply()
    }
}
