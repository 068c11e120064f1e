/*
 * Asks the activity's chapter view to reset its chapter list adapter.
 */
package io.legado.app.ui.book.read.pure

class ResetChapterListAction(
    private val activity: PureReadBookActivity
) {

    fun execute() {
        activity.binding.chapterView.resetChapterListAdapter()
    }
}
