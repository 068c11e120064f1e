/*
 * Sends a comment dislike by a blocking POST.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//踩
fun novelBookTalkDislikeRequest(pid: Int, rid: Int): Response {
    // is_dislike is always 1, so this call can only add a dislike, never remove one.
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-dislike")
        .params("pid", pid)
        .params("rid", rid)
        .params("is_dislike", 1)
        .execute()
}
