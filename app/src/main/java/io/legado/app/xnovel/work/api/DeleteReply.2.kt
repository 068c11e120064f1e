package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//删除评论
fun deleteReply(id: Int): Response {
    // The id is sent as a POST form field; the call blocks until the reply arrives.
    return OkGo.post<Response>(OkApiSwitch.getHost() + "/api/bookTalk-deletereply")
        .params("id", id)
        .execute()
}
