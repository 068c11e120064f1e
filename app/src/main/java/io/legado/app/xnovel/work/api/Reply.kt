/*
 * Posts a reply under talk entry pid of book bid, sending the content, type and tag id as
 * parameters.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicBookTalkRequest(bid: Int, pid: Int, content: String, type: Int, tagId: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-Reply")
        .params("bid", bid)
        .params("pid", pid)
        .params("content", content)
        .params("type", type)
        .params("tag_id", tagId)
        .execute()
}
