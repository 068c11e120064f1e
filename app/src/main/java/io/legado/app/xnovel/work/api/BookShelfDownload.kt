/*
 * Downloads the bookshelf with a blocking GET and returns the raw response.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun bookShelfDownloadBody(): Response {
    return OkGo.get<String>("${OkApiSwitch.host}/api/bookShelf-download")
        .execute()
}
