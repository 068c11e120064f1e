/*
 * Ends the reading activity by calling finish each time it executes.
 */
package io.legado.app.ui.book.read.pure

class TitleBarBackAction(
    private val activity: PureReadBookActivity
) {

    fun execute() {
        activity.finish()
    }
}
