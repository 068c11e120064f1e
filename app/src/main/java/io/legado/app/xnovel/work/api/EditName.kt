/*
 * Posts a new nickname as the "name" parameter to the user-editName endpoint. The blocking execute
 * runs on the IO dispatcher, and the raw okhttp Response is returned.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun userNickNameBody(name: String): Response {
    return withContext(Dispatchers.IO) {
        OkGo.post<String>(OkApiSwitch.host + "/api/user-editName")
            .params("name", name)
            .execute()
    }
}
