/*
 * Downloads the novel and comic shelves in one call, then runs the novel and comic automatic
 * uploads one after the other. On the main thread it reports only the download result by toast and
 * closes the wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.sjCloudDownloadAllFlow(waitDialog: WaitDialog) {
    val down = SjSyncManager.syncDownloadAll()
    // 全量下载后分别静默备份
    SjSyncManager.syncUploadNovelAuto()
    SjSyncManager.syncUploadComicAuto()

    withContext(Dispatchers.Main) {
            down.onSuccess {
                CompatUtil.showToast("漫画和小说书架下载成功")
            }
            down.onFailure {
                CompatUtil.showToast("漫画和小说书架下载失败")
            }
        waitDialog.dismiss()
    }
}
