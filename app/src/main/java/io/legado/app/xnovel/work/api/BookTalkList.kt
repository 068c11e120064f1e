/*
 * Fetches one page of a book's comments by a blocking GET, sending all six arguments as query
 * parameters.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//评论列表
fun bookTalkList(bid: Int, type: Int, chapter: Int, page: Int, limit: Int, order: Int): Response {
    // The host is read from OkApiSwitch on every call, and execute() runs on the calling thread.
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/api/bookTalk-list")
        .params("bid", bid)
        .params("type", type)
        .params("chapter", chapter)
        .params("page", page)
        .params("limit", limit)
        .params("order", order)
        .execute()
}
