/*
 * Wraps AlertDialog.Builder in a small builder for the Context.alert helper. alert sets the
 * optional title and message, then runs init on the AlertBuilder so the caller can add buttons.
 * The caller must call show() for the dialog to appear.
 */
package io.legado.app.lib.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * 提示框：alert(title) { okButton { } }.show()
 */
fun Context.alert(
    title: CharSequence? = null,
    message: CharSequence? = null,
    init: (AlertBuilder.() -> Unit)? = null
): AlertBuilder {
    return AlertBuilder(this).apply {
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        // init runs after title and message are set, so it can change them again through builder.
        init?.invoke(this)
    }
}

class AlertBuilder(context: Context) {

    internal val builder = AlertDialog.Builder(context)

    fun okButton(handler: ((dialog: DialogInterface) -> Unit)? = null) {
        // With a null handler the button still closes the dialog, since AlertDialog buttons
        // dismiss it after the click.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> handler?.invoke(dialog) }
    }

    /**
     * Each call creates and shows a new dialog from the same builder.
     */
    fun show(): AlertDialog = builder.show()
}
