/*
 * Sends a reply to a post, adds the returned comment to the list and raises the post's message
 * count by one. The increase is broadcast on the event bus. The result and dialog handling then
 * run on the main thread.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostDetailActivity.sendReply(id: Int, content: String, dialog: WaitDialog) {
    OkApi.circleContentReply(0, id, content)
        .onSuccess {
            // 把此条回答存入列表中去
            it.info?.let { commentReply ->
                commentListAdapter.datas.add(commentReply)
                mainPost?.message_num = mainPost!!.message_num + 1
                // Subscribers receive the post id, not the new count.
                LiveEventBus.get<Int>("CIRCLE_POST_COMMENT_INCREASE").post(id)
            }
            withContext(Dispatchers.Main) {
                `SendReply$success`()
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                `SendReply$failure`(it)
            }
        }
    // The wait dialog is dismissed after success and after failure.
    withContext(Dispatchers.Main) {
        `SendReply$dismiss`(dialog)
    }
}
