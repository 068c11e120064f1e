/*
 * Fetches hot search words by POST, with no parameters attached.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 搜索热词
 */
suspend fun comicSearchWord(): Response = withContext(Dispatchers.IO) {
    // The result comes back as an unparsed Response.
    OkGo.post<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-SearchWord")
        .execute()
}
