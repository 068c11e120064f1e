/*
 * Closes the wait dialog that is shown while a reply is sent.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import io.legado.app.xnovel.work.ui.dialogs.WaitDialog

internal fun `SendReply$dismiss`(it: WaitDialog) {
    it.dismiss()
}
