/*
 * Toasts a failed-comment notice with the error message; a null message reads null.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import splitties.init.appCtx

private fun showReplyFailure(e: Throwable) {
    Toast.makeText(appCtx, "评论失败: ${e.message}", Toast.LENGTH_SHORT).show()
}
