/*
 * Handles a click on a reply's like area. It sends the like request off the main thread, and on
 * success marks the reply liked, adds one to its count and redraws only its row in the adapter.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CircleContentTalkList
import io.legado.app.xnovel.work.ui.activitys.circle.adapter.PostCommentAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import splitties.init.appCtx

/**
 * The dialog, reply, adapter and row position are fixed at construction, so one instance serves
 * exactly one row.
 */
class CommentLikeClick(
    private val dialog: CircleCommentReplyDialog,
    private val data: CircleContentTalkList.Reply,
    private val adapter: PostCommentAdapter<CircleContentTalkList.Reply>,
    private val position: Int
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        // The coroutine is tied to the dialog's lifecycle, so it is cancelled when that lifecycle
        // ends, and IO keeps the network call off the main thread.
        dialog.lifecycleScope.launch(Dispatchers.IO) {
            val result = OkApi.circleContentLike(
                data.id
            )
            if (result.isSuccess){
                data.islike = 1
                data.like_num++
                withContext(Dispatchers.Main){
                    // This redraws the row at the stored position, which must still be this
                    // reply's index in the adapter.
                    adapter.notifyItemChanged(position)
                }

            }
            result.exceptionOrNull()?.let { err ->
                val toaText = err.message.toString()
                // The coroutine is running on IO, so the toast is switched to the main thread.
                withContext(Dispatchers.Main){
                    Toast.makeText(appCtx,toaText,Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
