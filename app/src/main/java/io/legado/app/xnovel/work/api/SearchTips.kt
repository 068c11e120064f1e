/*
 * Fetches search suggestions for a name by a blocking GET.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//搜索提示
fun searchTips(name: String): Response {
    // execute() runs on the calling thread, so call this off the UI thread.
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/api/category-searchTips")
        .params("name", name)
        .execute()
}
