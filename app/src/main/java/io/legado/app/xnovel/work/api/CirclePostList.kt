/*
 * Loads one page of the recommended discussion list with a blocking POST on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 推荐书城-讨论内容-推荐列表
 * @param page 页码
 */
suspend fun circlePostList(page: Int): Response = withContext(Dispatchers.IO) {
    // The page number is sent as given.
    OkGo.post<Any>(OkApiSwitch.getHost() + "/api/Circle-PostList")
        .params("page", page)
        .execute()
}
