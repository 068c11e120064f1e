/*
 * Callbacks for a share dialog's share tap, which passes the dialog, and read-book tap.
 */
package io.legado.app.xnovel.work.ui.dialogs

interface ReadShareCallback {
    fun shareClick(dialog: ReadBookShareDialog)
    fun readBookClick()
}
