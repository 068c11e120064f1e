package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo

/**
 * Request headers of the circle (forum) calls.
 */
object OkHeaders {
    /**
     * Headers of a JSON request that expects a JSON answer, sent from the given origin, after the
     * app's common headers (token and the rest, as CoreInitUtil and the login set them).
     */
    fun getJsonStreamHeaders(origin: String): Map<String, String> = OkGo.getInstance().commonHeaders + mapOf(
        "Accept" to "application/json",
        "Content-Type" to HTTP.JSON_CONTENT_TYPE,
        "Origin" to origin,
        "Referer" to origin
    )
}
