package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//回复列表
fun replyList(pid: Int, page: Int, limit: Int): Response {
    // Pages the replies under one comment pid; page and limit are passed through unchecked.
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/api/bookTalk-replyList")
        .params("pid", pid)
        .params("page", page)
        .params("limit", limit)
        .execute()
}
