/*
 * Click handler that sets the reader's UI status to None and then opens the share dialog for the
 * current comic. The comic is passed to the dialog in converted form.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.widget.RelativeLayout

import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.utils.EntityExtensions
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils

internal class ShowShareDialogAction(
    private val activity: ComicReadActivity,
    private val bookInfo: ComicBookInfoEntity,
) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        // The status is set to None before the dialog opens on the activity's support fragment
        // manager, and null is passed as the dialog's third argument.
        activity.setUIStatus(ComicReadActivity.UIStatus.None)
        DialogUtils.showShareDialog(
            activity.supportFragmentManager,
            ConvertBook(EntityExtensions.comicBookInfoEntityToComicBook(bookInfo)),
            null,
        )
    }
}
