package io.legado.app.xnovel.work.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import io.legado.app.xnovel.core.CoreApplicationManager

object SnackbarUtil {

    /**
     * Shows the error's message in a snackbar on the top activity; with no activity on screen it
     * falls back to a toast. Call on the main thread.
     */
    fun errorSnackbar(context: Context, error: Throwable) {
        val msg = error.message ?: error.toString()
        // Any failure to reach the top activity's content view leads to the toast below.
        val root = runCatching {
            CoreApplicationManager.getStackTopActivity().findViewById<View>(android.R.id.content)
        }.getOrNull()
        if (root != null) {
            Snackbar.make(root, msg, Snackbar.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
