package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 推荐书城-讨论内容-推荐列表
 * @param id 本站id
 * @param all 收起-0/展开-1
 * @param pid 为空时传0
 * @param page 页码，为空时传1
 */
suspend fun circleTalkList(
    id: Int,
    all: Int,
    pid: Int?,
    page: Int?
): Response = withContext(Dispatchers.IO) {
    // A null pid is sent as 0 and a null page as 1, so the server always receives both fields.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/CircleContent-TalkList")
        .params("id", id)
        .params("all", all)
        .params("pid", pid ?: 0)
        .params("page", page ?: 1)
        .execute()
}
