/*
 * Wraps a callback that runs the Activity's default back-press handling.
 */
package io.legado.app.ui.book.read.pure

internal class BackPressedAction(
    private val superOnBackPressed: () -> Unit,
) {
    operator fun invoke() {
        // 调用 Activity 父类的 onBackPressed
        superOnBackPressed()
    }
}
