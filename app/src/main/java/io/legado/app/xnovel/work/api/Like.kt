/*
 * Likes a comic talk entry by its pid with a POST, returning the raw response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicBookTalkLikeRequest(pid: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-Like")
        .params("pid", pid)
        .execute()
}
