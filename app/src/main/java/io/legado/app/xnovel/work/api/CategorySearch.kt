/*
 * Searches categories by name with a GET query and returns the unparsed response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun categorySearch(name: String): Response {
    return OkGo.get<Response>(OkApiSwitch.host + "/api/category-search")
        .params("name", name)
        .execute()
}
