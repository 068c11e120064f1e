/*
 * Uploads both the comic and novel bookshelves in one SjSyncManager call, then on the main thread
 * shows a success or failure toast and dismisses the wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sjCloudUploadAllSync(waitDialog: WaitDialog) {
    val nbk = SjSyncManager.syncUploadAll()
    withContext(Dispatchers.Main) {
        if (nbk.isSuccess) {
            val bk = nbk.getOrNull() as EmptyBean
            CompatUtil.showToast("漫画和小说书架上传成功")
        }
        nbk.exceptionOrNull()?.apply {
            CompatUtil.showToast("漫画和小说书架上传失败")
        }
        // Reached on both outcomes, so the dialog never stays open after the upload returns.
        waitDialog.dismiss()
    }
}
