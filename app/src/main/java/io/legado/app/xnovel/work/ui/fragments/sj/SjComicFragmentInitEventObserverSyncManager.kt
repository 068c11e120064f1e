/*
 * Runs SjSyncManager.syncUploadComicAuto as a top-level function that needs no fragment receiver.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

import io.legado.app.xnovel.work.manager.SjSyncManager

internal suspend fun sjComicFragmentInitEventObserverSyncManager() {
    SjSyncManager.syncUploadComicAuto()
}
