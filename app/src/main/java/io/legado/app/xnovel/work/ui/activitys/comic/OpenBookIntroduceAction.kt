/*
 * Click handler for a layout that opens the book introduction screen through the router. It passes
 * the reader's book id and the comic info in converted form.
 */
package io.legado.app.xnovel.work.ui.activitys.comic

import android.os.Bundle
import android.widget.RelativeLayout

import io.legado.app.data.entities.comic.ComicBookInfoEntity
import io.legado.app.utils.EntityExtensions
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.work.bean.ConvertBook

import java.io.Serializable

internal class OpenBookIntroduceAction(
    private val activity: ComicReadActivity,
    private val bookInfo: ComicBookInfoEntity,
) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        val bundle = Bundle()
        bundle.putInt("bookId", activity.bookId)
        // The comic entity is first turned into a book and then wrapped in ConvertBook. The target
        // screen reads it as a serializable extra under origin_Book.
        bundle.putSerializable(
            "origin_Book",
            ConvertBook(EntityExtensions.comicBookInfoEntityToComicBook(bookInfo)) as Serializable,
        )
        ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
    }
}
