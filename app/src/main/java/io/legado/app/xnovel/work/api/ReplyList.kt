/*
 * Pages through the replies of talk entry pid, for comic or novel talk, passing page and limit as
 * query parameters.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicBookTalkReplyListRequest(pid: Int, page: Int, limit: Int): Response {
    return OkGo.get<Response>(OkApiSwitch.host + "/api/ComicBookTalk-ReplyList")
        .params("pid", pid)
        .params("page", page)
        .params("limit", limit)
        .execute()
}

//回复列表
fun novelBookTalkReplyListRequest(pid: Int, page: Int, limit: Int): Response {
    // Sends the same query as the comic version to the novel endpoint, but is not a suspend
    // function.
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/api/bookTalk-replyList")
        .params("pid", pid)
        .params("page", page)
        .params("limit", limit)
        .execute()
}
