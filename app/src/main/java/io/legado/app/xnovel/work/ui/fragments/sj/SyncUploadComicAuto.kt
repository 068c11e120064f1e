/*
 * Returns the result of SjSyncManager's automatic comic upload sync unchanged.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.manager.SjSyncManager

/**
 * 自动同步上传漫画
 */
 internal suspend fun syncUploadComicAuto(): Result<EmptyBean> {
    return SjSyncManager.syncUploadComicAuto()
}
