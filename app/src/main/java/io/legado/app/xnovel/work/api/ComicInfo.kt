/*
 * Fetches a book's details by GET, sending the given id as the id parameter.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun comicInfo(id: Int): Response {
    return OkGo
        .get<String>("${OkApiSwitch.host}/api/ComicBook-Info")
        .params("id", id)
        .execute()
}
