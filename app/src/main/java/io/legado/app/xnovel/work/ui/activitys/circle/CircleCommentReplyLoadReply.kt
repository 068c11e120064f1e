/*
 * Loads one page of replies for an id, then on the main thread rebuilds the list, toasts on
 * failure and ends the refresh.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import io.legado.app.utils.visible
import io.legado.app.xnovel.work.api.OkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import splitties.init.appCtx

private suspend fun CircleCommentReplyDialog.loadReply(id: Int) {
    val req = OkApi.circleContentTalkList(0, id, 0, page)
    if (req.isSuccess) {
        req.getOrNull()?.also {
            withContext(Dispatchers.Main) { ReplyReloadAction(this@loadReply, it).run() }
        }
    }
    if (req.exceptionOrNull() != null) {
        withContext(Dispatchers.Main) { Toast.makeText(appCtx, "加载失败", Toast.LENGTH_SHORT).show() }
    }
    // Runs whether or not the request succeeded, so the refresh always ends, the content shows and
    // the wait dialog closes.
    withContext(Dispatchers.Main) {
        binding.srlCommentReply.finishRefresh()
        binding.root.visible()
        waitDialog.run {
            if (isActive) dismiss()
        }
    }
}
