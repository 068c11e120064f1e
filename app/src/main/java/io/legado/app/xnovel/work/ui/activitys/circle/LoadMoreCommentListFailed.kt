/*
 * Shows a short toast saying that loading the comments failed.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import android.widget.Toast
import splitties.init.appCtx

internal fun `LoadMoreCommentList$failed`() {
    Toast.makeText(appCtx, "加载失败", Toast.LENGTH_SHORT).show()
}
