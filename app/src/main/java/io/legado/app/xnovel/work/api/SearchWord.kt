/*
 * Posts a parameterless request to the category-searchWord endpoint. The blocking execute runs on
 * the IO dispatcher, and the raw Response is returned.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun searchWord(): Response {
    return withContext(Dispatchers.IO) {
        OkGo.post<String>(OkApiSwitch.host + "/api/category-searchWord")
            .execute()
    }
}
