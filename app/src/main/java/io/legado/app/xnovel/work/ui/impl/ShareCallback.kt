package io.legado.app.xnovel.work.ui.impl

/**
 * Outcome of a share started from a share dialog.
 */
interface ShareCallback {
    /**
     * Called when the share went through; failures go to shareFailure instead.
     */
    fun shareSuccess()

    /**
     * error is a message that can be shown to the user.
     */
    fun shareFailure(error: String)
}
