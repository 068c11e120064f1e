/*
 * Downloads the comic shelf from cloud sync, then starts an automatic comic upload in the caller's
 * scope without awaiting it. On the main thread it shows a toast for the download result and
 * closes the wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.sjCloudComicDownloadFlow(waitDialog: WaitDialog) {
    val down = SjSyncManager.syncDownloadComic()
    // 先下载，再静默备份
    async { SjSyncManager.syncUploadComicAuto() }
    // The toasts and dialog are UI work, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
            down.onSuccess {
                CompatUtil.showToast("漫画书架下载成功")
            }
            down.onFailure {
                CompatUtil.showToast("漫画书架下载失败")
            }

        // The dialog is closed after both success and failure.
        waitDialog.dismiss()
    }
}
