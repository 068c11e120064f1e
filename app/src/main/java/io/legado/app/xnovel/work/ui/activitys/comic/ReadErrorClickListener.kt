/*
 * Clears the reader's UI status, then opens the read-error dialog with the comic's id and name and
 * the current chapter's id.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import androidx.appcompat.widget.AppCompatTextView

import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils

internal class ReadErrorClickListener(
    private val activity: ComicReadActivity,
    private val bookInfo: ComicBookInfoEntity
) : (AppCompatTextView) -> Unit {

    override fun invoke(it: AppCompatTextView) {
        activity.setUIStatus(ComicReadActivity.UIStatus.None)
        // Uses chapter id 0 when the view model has no current chapter.
        DialogUtils.showReadErrorDialog(
            activity.supportFragmentManager,
            activity.bookId,
            activity.viewModel.nowChapter?.id ?: 0,
            bookInfo.bookName,
            2
        )
    }
}
