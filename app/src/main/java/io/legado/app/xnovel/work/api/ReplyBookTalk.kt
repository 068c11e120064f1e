/*
 * Posts a reply to comment pid on book bid as form fields, blocking until the response arrives,
 * with tagId sent as tag_id.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//评论回复
fun novelBookTalkRequest(bid: Int, pid: Int, content: String, type: Int, tagId: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-reply")
        .params("bid", bid)
        .params("pid", pid)
        .params("content", content)
        .params("type", type)
        .params("tag_id", tagId)
        .execute()
}
