package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 回复评论
 * @param postId 评论id
 * @param pid 评论id
 * @param content 评论内容
 */
suspend fun circleReply(postId: Int, pid: Int, content: String): Response = withContext(Dispatchers.IO) {
    // Both ids are sent as given with no defaulting, so callers must supply a real pid even for a
    // top-level reply.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/Circle-Reply")
        .params("post_id", postId)
        .params("pid", pid)
        .params("content", content)
        .execute()
}
