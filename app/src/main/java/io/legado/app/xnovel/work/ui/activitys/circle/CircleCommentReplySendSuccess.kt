/*
 * After a reply is sent, clears the input, refreshes the count and the whole list, posts the reply
 * id on the CIRCLE_POST_REPLY_INCREASE bus key and toasts success.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import splitties.init.appCtx

private fun showReplySent(dialog: CircleCommentReplyDialog, reply: CircleContentTalkList.Reply) {
    dialog.binding.etCommentReply.text?.clear()
    dialog.refreshReplyCount()
    dialog.listAdapter.notifyDataSetChanged()
    val replyId = reply.id
    LiveEventBus.get<Int>("CIRCLE_POST_REPLY_INCREASE").post(replyId)
    Toast.makeText(appCtx, "评论成功", Toast.LENGTH_SHORT).show()
}
