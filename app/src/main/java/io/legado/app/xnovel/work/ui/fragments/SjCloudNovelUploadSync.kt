/*
 * Uploads the novel bookshelf through SjSyncManager, then switches to the main thread to show a
 * success or failure toast and close the wait dialog.
 */
package io.legado.app.xnovel.work.ui.fragments

import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.manager.SjSyncManager
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sjCloudNovelUploadSync(waitDialog: WaitDialog) {
    val nbk = SjSyncManager.syncUploadNovel()
    // The upload runs on the caller's dispatcher; only the toast and dialog work moves to Main.
    withContext(Dispatchers.Main) {
        if (nbk.isSuccess) {
            val bk = nbk.getOrNull() as EmptyBean
            CompatUtil.showToast("小说书架上传成功")
        }
        nbk.exceptionOrNull()?.apply {
            CompatUtil.showToast("小说书架上传失败")
        }
        waitDialog.dismiss()
    }
}
