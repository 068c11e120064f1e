/*
 * Returns the Result of the automatic shelf upload so callers can check for success or failure.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.manager.SjSyncManager

/**
 * 自动同步上传书架小说，并返回上传结果
 */
suspend fun loadSyncUploadNovel(): Result<EmptyBean> {
    return SjSyncManager.syncUploadNovelAuto()
}
