/*
 * Runs a keyword search via a blocking GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 搜索接口
 *
 * @param name 搜索关键字
 */
suspend fun search(name:String): Response = withContext(Dispatchers.IO) {
    // The body is returned unparsed for the caller to read.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-Search")
        .params("name",name)
        .execute()
}
