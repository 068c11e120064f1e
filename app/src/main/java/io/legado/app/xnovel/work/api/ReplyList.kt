package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

/**
 * pid, page and limit are sent unchecked, so zero or negative values still go out.
 */
suspend fun replyList(pid: Int, page: Int, limit: Int): Response {
    return OkGo.get<Response>(OkApiSwitch.host + "/api/ComicBookTalk-ReplyList")
        .params("pid", pid)
        .params("page", page)
        .params("limit", limit)
        .execute()
}
