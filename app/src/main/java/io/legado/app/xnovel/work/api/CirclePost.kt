/*
 * Publishes a post built from a request's tag, text and image files, blocking on the IO
 * dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import io.legado.app.xnovel.work.api.req.CirclePostRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 发表评论
 * @param request 标签、评论内容和照片file
 */
suspend fun circlePostRequest(request: CirclePostRequest): Response = withContext(Dispatchers.IO) {
    // The image files all go under one key, which makes the body multipart.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/Circle-Post")
        .params("tag", request.tag)
        .params("content", request.content)
        .addFileParams("image[]", request.image)
        .execute()
}
