package io.legado.app.xnovel.work.api

/**
 * Request headers of the circle (forum) calls.
 */
object OkHeaders {
    /** Headers of a JSON request that expects a JSON answer, sent from the given origin. */
    fun getJsonStreamHeaders(origin: String): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "Content-Type" to HTTP.JSON_CONTENT_TYPE,
        "Origin" to origin,
        "Referer" to origin
    )
}
