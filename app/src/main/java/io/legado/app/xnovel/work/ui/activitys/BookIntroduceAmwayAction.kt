/*
 * A click handler that sends the activity's bookId, a type code and the activity's owner to
 * OkApi.bookAttrAmway.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.widget.TextView
import io.legado.app.App
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.bean.ConvertBook

class BookIntroduceAmwayAction(private val book: ConvertBook, private val activity: BookIntroduceActivity) :
    (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        //点击安利
        val bookType: Int = if (book.bookType == App.AppBookType.NOVEL_BOOK) {
            1
        } else {
            2
        }
        OkApi.bookAttrAmway(activity.bookId, bookType, activity.owner)
    }
}
