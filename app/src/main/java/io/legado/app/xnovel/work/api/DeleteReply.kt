package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

/**
 * Caller owns the returned Response and must close its body.
 */
suspend fun deleteReply(id: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-DeleteReply")
        .params("id", id)
        .execute()
}
