/*
 * Toasts that commenting failed and includes the exception's message.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import splitties.init.appCtx

internal fun `SendReply$failure`(it: Throwable) {
    Toast.makeText(appCtx, "评论失败: ${it.message}", Toast.LENGTH_SHORT).show()
}
