/*
 * Receives share results. On success it stores the current millisecond time through SPUtil, then
 * notifies the dialog. On failure it shows the error text as a long toast.
 */
package io.legado.app.ui.book.read.pure

import android.widget.Toast
import io.legado.app.xnovel.work.ui.dialogs.ReadBookShareDialog
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.utils.SPUtil

class ShareClickCallback(
    private val dialog: ReadBookShareDialog,
    private val activity: PureReadBookActivity
) : ShareCallback {

    override fun shareSuccess() {
        SPUtil.set_sp_share_to_read_book_time(System.currentTimeMillis())
        dialog.onShareSuccess()
    }

    override fun shareFailure(error: String) {
        Toast.makeText(activity.baseContext, error, Toast.LENGTH_LONG).show()
    }
}
