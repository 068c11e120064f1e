/*
 * Posts a new talk entry for a book, chapter and type with its text content, returning the raw
 * response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun createTopic(bid: Int, chapter: Int, content: String, type: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-New")
        .params("bid", bid)
        .params("chapter", chapter)
        .params("content", content)
        .params("type", type)
        .execute()
}
