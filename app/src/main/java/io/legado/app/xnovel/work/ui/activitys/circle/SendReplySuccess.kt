/*
 * After a reply is sent, clears the input box, redraws the list and count, and confirms with a
 * toast.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import splitties.init.appCtx

internal fun PostDetailActivity.`SendReply$success`() {
    binding.editComment.text?.clear()
    commentListAdapter.notifyDataSetChanged()
    refreshMessageCount()
    Toast.makeText(appCtx, "评论成功", Toast.LENGTH_SHORT).show()
}
