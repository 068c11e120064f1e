/*
 * Fetches one chapter's content by GET, sending both ids as the query parameters book_id and
 * chapter_id.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicContent(bookId: Int, chapterId: Int): Response {
    return OkGo
        .get<String>("${OkApiSwitch.host}/api/ComicBook-Content")
        .params("book_id", bookId)
        .params("chapter_id", chapterId)
        .execute()
}
