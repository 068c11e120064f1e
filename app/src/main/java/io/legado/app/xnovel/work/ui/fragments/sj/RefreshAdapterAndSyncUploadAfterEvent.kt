/*
 * Asks the fragment to refresh its list and run a sync upload.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

suspend fun refreshAdapterAndSyncUploadAfterEvent(fragment: SjNovelFragment) {
    fragment.refreshAdapterAndSyncUpload()
}
