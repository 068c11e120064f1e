/*
 * Fetches app source rules via a blocking GET moved onto the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 获取应用书源规则
 */
suspend fun appSourceRules(): Response = withContext(Dispatchers.IO) {
    // The host is read anew on each call.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/book-appSourceRules")
        .execute()
}
