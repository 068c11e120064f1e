/*
 * Starts the automatic shelf upload and discards the returned Result, including any failure.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.manager.SjSyncManager

/**
 * 触发书架小说的自动同步上传，结果不做处理
 */
suspend fun syncUploadNovelAfterEvent() {
    SjSyncManager.syncUploadNovelAuto()
}
