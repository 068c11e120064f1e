/*
 * A click handler that opens the read-error dialog with the book's id, first chapter id, name and
 * a type code.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.widget.TextView
import io.legado.app.App
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils

class BookIntroduceReadErrorAction(private val book: ConvertBook, private val activity: BookIntroduceActivity) :
    (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        //点击报错
        val bookType: Int = if (book.bookType == App.AppBookType.NOVEL_BOOK) {
            1
        } else {
            2
        }
        DialogUtils.showReadErrorDialog(
            activity.supportFragmentManager,
            book.id,
            book.firstChapterId,
            book.name.orEmpty(),
            bookType
        )
    }
}
