/*
 * Converts the fetched recommendations into the book list type and hands them to the activity to
 * redraw.
 */
package io.legado.app.xnovel.work.ui.activitys

import io.legado.app.xnovel.work.api.resp.NovelBookList
import io.legado.app.xnovel.work.utils.toConvertBookList

suspend fun refreshRecommendBooks(activity: BookIntroduceActivity, list: NovelBookList) {
    activity.refreshRecommendBooksView(list.toConvertBookList())
}
