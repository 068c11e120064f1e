/*
 * Fetches search suggestions for a keyword via GET on the IO dispatcher.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 搜索提示接口
 *
 * @param name 搜索关键字
 */
suspend fun comicSearchTips(name:String): Response = withContext(Dispatchers.IO) {
    // The keyword goes in the query string under name.
    OkGo.get<Any>(OkApiSwitch.getHost()+"/api/ComicBookSearch-SearchTips")
        .params("name",name)
        .execute()
}
