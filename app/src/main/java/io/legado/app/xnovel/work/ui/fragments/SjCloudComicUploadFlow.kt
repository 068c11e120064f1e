/*
 * Uploads the comic shelf, then on the main thread shows a success or failure toast and closes the
 * wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.sjCloudComicUploadFlow(waitDialog: WaitDialog) {
    val up = SjSyncManager.syncUploadComic()

    // The toasts and dialog are UI work, so they switch to the main dispatcher.
    withContext(Dispatchers.Main) {
            up.onSuccess {
                CompatUtil.showToast("漫画书架上传成功")
            }
            up.onFailure {
                CompatUtil.showToast("漫画书架上传失败")
            }
        // The dialog is closed whatever the upload result.
        waitDialog.dismiss()
    }
}
