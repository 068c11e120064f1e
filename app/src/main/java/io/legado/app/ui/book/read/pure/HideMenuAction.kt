/*
 * When executed, this hides the reader menu through the activity's menuAnimal.
 */
package io.legado.app.ui.book.read.pure

class HideMenuAction(
    private val activity: PureReadBookActivity
) {

    fun execute() {
        activity.menuAnimal.hideMenu()
    }
}
