/*
 * Marks a talk entry as disliked, always sending is_dislike as 1 with both ids.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun dislike(pid: Int, rid: Int): Response {
    return OkGo.post<Response>(OkApiSwitch.host + "/api/ComicBookTalk-Dislike")
        .params("pid", pid)
        .params("rid", rid)
        .params("is_dislike", 1)
        .execute()
}
