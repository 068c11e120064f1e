/*
 * Converts a `ComicBookList` response to book-list form and passes it to
 * `refreshRecommendBooksView`.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.xnovel.work.api.resp.ComicBookList
import io.legado.app.xnovel.work.utils.toConvertBookList

internal fun BookIntroduceActivity.showRecommendBooks(it: ComicBookList) {
    val list = it.toConvertBookList()
    refreshRecommendBooksView(list)
}
