/*
 * Downloads shelf data via a blocking GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 下载书架数据
 */
suspend fun comicBookShelfDownloadBody(): Response = withContext(Dispatchers.IO) {
    // The caller owns the returned Response and must close it.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookShelf-Download")
        .execute()
}
