/*
 * Posts the given id to the Circle-Like endpoint on OkApiSwitch.host. The blocking execute runs on
 * the IO dispatcher, and the raw okhttp Response is returned.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun circleLike(id:Int): Response {
    return withContext(Dispatchers.IO) {
        OkGo.post<String>(OkApiSwitch.host + "/api/Circle-Like")
            .params("id",id)
            .execute()
    }
}
