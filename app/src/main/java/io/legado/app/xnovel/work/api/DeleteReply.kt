/*
 * Deletes a reply by id through either the comic talk endpoint or the novel talk endpoint.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicDeleteReplyRequest(id: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-DeleteReply")
        .params("id", id)
        .execute()
}

//删除评论
fun novelDeleteReplyRequest(id: Int): Response {
    // Unlike the comic version, this is not a suspend function and reads the host through
    // getHost().
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-deletereply")
        .params("id", id)
        .execute()
}
