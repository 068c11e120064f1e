/*
 * Dismisses the wait dialog unconditionally, unlike loadReply's guarded dismissal.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import io.legado.app.xnovel.work.ui.dialogs.WaitDialog

private fun dismissWaitDialog(waitDialog: WaitDialog) {
    waitDialog.dismiss()
}
