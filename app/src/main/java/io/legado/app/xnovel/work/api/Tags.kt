/*
 * Fetches the tag list via a blocking GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 *  获取标签列表
 */
suspend fun tags(): Response = withContext(Dispatchers.IO) {
    // With no parameters, only the host can vary between calls.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-Tags")
        .execute()
}
