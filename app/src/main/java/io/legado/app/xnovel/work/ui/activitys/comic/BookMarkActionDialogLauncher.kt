/*
 * Opens the action dialog for a bookmark that already exists. The saved mark goes to the dialog as
 * a Parcelable argument under the key "bookMark".
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.os.Bundle
import io.legado.app.data.entities.comic.ComicBookMark
import io.legado.app.xnovel.work.ui.activitys.comic.dialog.ComicBookMarkActionDialog

class BookMarkActionDialogLauncher(
    private val activity: ComicReadActivity,
    private val mark: ComicBookMark
) {
    fun launch() {
        val bookMarkDialog = ComicBookMarkActionDialog()
        bookMarkDialog.arguments = Bundle().apply {
            putParcelable("bookMark", mark)
        }
        // The tag lets the fragment manager find this dialog later.
        bookMarkDialog.show(activity.supportFragmentManager, "ComicBookMarkActionDialog")
    }
}
