/*
 * Downloads the novel bookshelf through SjSyncManager and starts an automatic upload alongside
 * without waiting for it. Then, on the main thread, it shows a success or failure toast based on
 * the download result and closes the wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.api.resp.RespJson
import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.sjCloudNovelDownloadSync(waitDialog: WaitDialog) {
    val nbk = SjSyncManager.syncDownloadNovel()
    // The Deferred is never awaited, so the automatic upload runs in the caller's scope while the
    // toast and dismiss go ahead.
    async {
        SjSyncManager.syncUploadNovelAuto()
    }
    withContext(Dispatchers.Main) {
        if (nbk.isSuccess) {
            val bk = nbk.getOrNull() as RespJson
            CompatUtil.showToast("小说书架下载成功")
        }
        nbk.exceptionOrNull()?.apply {
            CompatUtil.showToast("小说书架下载失败")
        }
        // Runs after both checks, so the dialog closes whether the download succeeded or failed.
        waitDialog.dismiss()
    }
}
