/*
 * Likes the comment pid by a blocking POST, returning the raw Response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//点赞
fun novelBookTalkLikeRequest(pid: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-like")
        .params("pid", pid)
        .execute()
}
