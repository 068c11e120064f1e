/*
 * Uploads the bookshelf by posting the given JSON string as the form field json.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

suspend fun bookShelfUpload(json: String): Response {
    return OkGo
        .post<String>("${OkApiSwitch.host}/api/bookShelf-upload")
        .params("json", json)
        .execute()
}
