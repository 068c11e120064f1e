package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

/**
 * All six values go out as GET query parameters, so none can be omitted.
 */
suspend fun talkList(bid: Int, type: Int, chapter: Int, page: Int, limit: Int, order: Int): Response {
    return OkGo.get<Response>(OkApiSwitch.host + "/api/ComicBookTalk-List")
        .params("bid", bid)
        .params("type", type)
        .params("chapter", chapter)
        .params("page", page)
        .params("limit", limit)
        .params("order", order)
        .execute()
}
