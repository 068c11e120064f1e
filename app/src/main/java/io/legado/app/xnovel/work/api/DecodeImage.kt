/*
 * Asks the server to decode an image named by a content key, which it sends as the path query
 * parameter.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import java.net.URLEncoder
import kotlin.text.Charsets
import okhttp3.Response

suspend fun decodeImage(contentKey: String): Response {
    return OkGo
        .get<String>("${OkApiSwitch.host}/api/ComicBook-DecodeImage")
        .params("path", URLEncoder.encode(contentKey, Charsets.UTF_8.name()))
        .execute()
}
