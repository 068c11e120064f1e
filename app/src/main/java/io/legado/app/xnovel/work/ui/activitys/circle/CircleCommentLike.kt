/*
 * Likes a reply from the comment reply dialog. It sends the like request for the reply's id, then
 * updates the reply's local like state. It then refreshes the dialog and broadcasts the id on the
 * main thread.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import com.jeremyliao.liveeventbus.LiveEventBus

import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import splitties.init.appCtx

//评论点赞
suspend fun CircleCommentLike(
    dialog: CircleCommentReplyDialog,
    comment: CircleContentTalkList.Reply
){
    val result = OkApi.circleContentLike(
        comment.id
    )
    if (result.isSuccess) {
        // Local state changes only after the server accepts the like, so a failed request leaves
        // the shown count untouched.
        comment.islike = 1
        comment.like_num++
        withContext(Dispatchers.Main){
            dialog.refreshLike()
            // Subscribers to this key get the liked reply's id and can update their own copy of
            // it.
            LiveEventBus.get<Int>("CIRCLE_POST_COMMENT_LIKE_SUCCESS")
                .post(comment.id)
        }

    }
    // This is non-null only on failure; a null message becomes the text "null".
    result.exceptionOrNull()?.let { err ->
        val toaText = err.message.toString()
        Toast.makeText(appCtx,toaText,Toast.LENGTH_SHORT).show()
    }
}
