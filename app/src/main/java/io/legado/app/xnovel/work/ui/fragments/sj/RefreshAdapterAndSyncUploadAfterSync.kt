/*
 * Makes the same fragment call as refreshAdapterAndSyncUploadAfterEvent: a list refresh with sync
 * upload.
 */
package io.legado.app.xnovel.work.ui.fragments.sj

suspend fun refreshAdapterAndSyncUploadAfterSync(fragment: SjNovelFragment) {
    fragment.refreshAdapterAndSyncUpload()
}
