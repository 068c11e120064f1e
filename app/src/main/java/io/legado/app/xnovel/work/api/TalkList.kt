/*
 * Loads one page of a book's talk list, filtered by type and chapter and ordered by order, with a
 * GET.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * withContext returns its block's last value, so the caller gets the executed Response.
 */
suspend fun talkList(bid: Int, type: Int, chapter: Int, page: Int, limit: Int, order: Int): Response = withContext(Dispatchers.IO) {
    // Blocking execute runs on the IO dispatcher.
    OkGo.get<Response>(OkApiSwitch.host + "/api/ComicBookTalk-List")
        .params("bid", bid)
        .params("type", type)
        .params("chapter", chapter)
        .params("page", page)
        .params("limit", limit)
        .params("order", order)
        .execute()
}
